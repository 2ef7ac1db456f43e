/*
 * Wraps a no-argument function and runs it when invoked, returning its result.
 */
package app.overlay5

internal class InvokeRunnableLambda(private val action: Function0<Unit>) : Function0<Unit> {
    override fun invoke(): Unit {
        return action.invoke()
    }
}
