/*
 * Sets the owner's torch to the captured enabled flag when invoked. The overlay argument is not
 * read.
 */
package app.overlay5

internal class TorchToggleAction(
    private val owner: ScanController,
    private val enabled: Boolean,
) : (BraleNorOverlay) -> Unit {

    override fun invoke(overlay: BraleNorOverlay) {
        owner.getTorch().setTorchEnabled(enabled)
    }
}
