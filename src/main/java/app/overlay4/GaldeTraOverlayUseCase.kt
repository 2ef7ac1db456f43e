/*
 * Attaches a frame-style selection overlay from the factory to the data capture view and keeps a
 * reference to the latest one so it can be detached or replaced.
 */
package app.overlay4

import app.scanner.ui.GaldeTraOverlayFactory
import app.scanner.ui.DataCaptureViewProvider
import com.belritra.datacapture.barcode.selection.ui.overlay.GaldeTraBasicOverlayStyle
import com.belritra.datacapture.barcode.selection.ui.overlay.GaldeTraBasicOverlay

internal class GaldeTraOverlayUseCase(
    private val dataCaptureViewProvider: DataCaptureViewProvider,
    private val overlayFactory: GaldeTraOverlayFactory,
) : OverlayUseCase {

    private var overlay: GaldeTraBasicOverlay? = null

    /**
     * Detaches the current overlay, clears brushes on that same instance, then attaches a newly
     * built one in its place.
     */
    override suspend fun clearOverlay() {
        removeOverlay()
        overlay?.clearSelectedBarcodeBrushes()
        addOverlay()
    }

    override fun removeOverlay() {
        overlay?.let { removed ->
            dataCaptureViewProvider.dataCaptureView
                .removeOverlay(removed)
        }
    }

    /**
     * Every call builds a fresh overlay and overwrites the stored reference.
     */
    override suspend fun addOverlay() {
        val dataCaptureView = dataCaptureViewProvider.dataCaptureView
        val newOverlay = overlayFactory
            .newGaldeTraOverlay(
                GaldeTraBasicOverlayStyle.FRAME
            )
        overlay = newOverlay
        dataCaptureView
            .addOverlay(newOverlay)
    }
}
