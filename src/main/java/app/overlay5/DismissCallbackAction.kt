/*
 * Reports false to the callback when invoked, and does nothing if the callback is null.
 */
package app.overlay5

import callback.ResultCallback

class DismissCallbackAction(
    private val callback: ResultCallback<Boolean>?
) : Function0<Unit> {

    override fun invoke() {
        callback?.onResult(false)
    }
}
