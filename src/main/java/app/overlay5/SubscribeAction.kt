/*
 * Subscribes on the owner's presenter with a ContextViewBuilder for that owner, and returns the
 * result.
 */
package app.overlay5

internal class SubscribeAction(private val owner: ActionButtonController) : () -> Any? {
    override fun invoke(): Any = owner.getPresenter().subscribe(ContextViewBuilder(owner))
}
