/*
 * Starts observing on the owner's controller with a ContextResolver wrapping that same owner, and
 * returns the result.
 */
package app.overlay5

internal class ObserveAction(private val owner: ViewOwner) : () -> Any? {
    override fun invoke(): Any = owner.getController().observe(ContextResolver(owner))
}
