/*
 * Wraps a lambda as a function type that forwards each throwable unchanged.
 */
package app.color

class ThrowableCallbackAdapter(val callback: (Throwable) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback.invoke(throwable)
    }
}
