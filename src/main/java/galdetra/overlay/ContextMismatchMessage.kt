/*
 * Supplies the error text passed alongside the mode and view in Factory.create.
 */
package galdetra.overlay

internal object ContextMismatchMessage : () -> String {
    override fun invoke(): String = "This overlay's mode and view are attached to different data capture contexts!"
}
