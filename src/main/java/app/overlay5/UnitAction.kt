/*
 * Shared no-op callback that does nothing and returns Unit.
 */
package app.overlay5

internal object UnitAction : () -> Unit {
    override fun invoke(): Unit = Unit
}
