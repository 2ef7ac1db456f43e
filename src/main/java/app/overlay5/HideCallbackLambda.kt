/*
 * When invoked, reports false to the result callback if one was given; with a null callback it
 * does nothing.
 */
package app.overlay5

import callback.ResultCallback

internal class HideCallbackLambda(val callback: ResultCallback<Boolean>?) : Function0<Unit> {

    override fun invoke() {
        callback?.onResult(false)
    }
}
