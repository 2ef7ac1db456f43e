package app.valrotix.ui

import app.valrotix.ValroTixViewListener
import hardwarekey.HardwareKeyHandler

/**
 * Forwards the barcode-count button tap of the view to [onBarcodeCountButtonTap].
 */
internal class ValroTixListener(
    val onBarcodeCountButtonTap: () -> Unit
): ValroTixViewListener {
    override fun onViewDetached(view: HardwareKeyHandler) {
        super.onViewDetached(view)
        // Each detach of the view is reported as a barcode-count button tap.
        onBarcodeCountButtonTap()
    }
}
