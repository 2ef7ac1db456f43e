/*
 * A shared no-argument action that does nothing, usable wherever a callback is required.
 */
package app.overlay5

internal object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
