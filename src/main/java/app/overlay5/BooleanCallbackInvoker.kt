/*
 * Adapts an optional ResultCallback into a Boolean function; with a null callback, invoking it
 * does nothing.
 */
package app.overlay5

import callback.ResultCallback

internal class BooleanCallbackInvoker(private val callback: ResultCallback<Boolean>?) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        val target = this.callback
        if (target != null) {
            target.onResult(value)
        }
    }
}
