/*
 * Runs execute on the owner's RenderQueue with a new ActiveAppState for that owner and returns
 * whatever it yields.
 */
package app.overlay5

class RendererSetupAction(private val owner: ScanOverlayController) : () -> Any? {
    override fun invoke(): Any? {
        return owner.getRenderer().execute(ActiveAppState(owner))
    }
}
