/*
 * On each call, registers a new RendererListener for the owner with its renderer and returns the
 * result.
 */
package app.overlay5

internal class RegistrationProvider(
    private val owner: ScanOverlayController,
) : () -> Any? {
    override fun invoke(): Any? = owner.getRenderer().register(RendererListener(owner))
}
