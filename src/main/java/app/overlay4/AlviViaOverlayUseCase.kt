/*
 * Colors each tracked barcode by whether its data passes the filter and whether its transformed
 * value is on the blacklist, and lets a tap toggle that blacklist entry. addOverlay attaches the
 * tap listener and adds the overlay to the capture view, and removeOverlay undoes both and clears
 * the brushes. processBarcodes recomputes every brush on each call, so a toggle made by a tap
 * shows up in the next batch. The filter and transform suspend and are bridged with runBlocking,
 * so each brush lookup blocks its caller.
 */
package app.overlay4

import app.scanner.ui.AlviViaFactory
import app.scanner.ui.DataCaptureViewProvider
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import batch.domain.BarcodeBlacklist
import batch.domain.TimestampTracker
import kotlinx.coroutines.runBlocking
import com.belritra.datacapture.core.ui.style.Brush
import theme.styles.ButtonStyleFactory
import filtering.FilterTransformUseCase
import com.belritra.datacapture.barcode.tracking.ui.overlay.AlviViaBasicOverlay

class AlviViaOverlayUseCase(
    private val dataCaptureViewProvider: DataCaptureViewProvider,
    private val overlayFactory: AlviViaFactory,
    private val brushFactory: ButtonStyleFactory,
    private val barcodeTapListener: TimestampTracker,
    private val filterTransformUseCase: FilterTransformUseCase,
    private val batchScanBlacklistUseCase: BarcodeBlacklist,
) : OverlayUseCase {

    /**
     * Built on first access by whichever method runs first, then reused, so removeOverlay removes
     * the same instance that addOverlay added.
     */
    private val overlay: AlviViaBasicOverlay by lazy { createOverlay() }

    // Tapping a barcode that passes the filter toggles it on the blacklist.
    private fun handleTrackedBarcode(trackedBarcode: TrackedBarcode) {
        if (matches(trackedBarcode)) {
            // Only matching taps touch the timestamp and blacklist; taps on other barcodes change
            // nothing.
            barcodeTapListener.updateTimestamp()
            batchScanBlacklistUseCase.toggleBarcode(transform(trackedBarcode))
        }
    }

    /**
     * Example: a matching barcode tapped once is blacklisted and gets the disabled style, a second
     * tap makes it selected again, and a non-matching barcode always gets the default style.
     */
    private fun brushFor(trackedBarcode: TrackedBarcode): Brush =
        if (matches(trackedBarcode)) {
            if (isBlacklisted(trackedBarcode)) {
                brushFactory.disabledStyle()
            } else {
                brushFactory.selectedStyle()
            }
        } else {
            brushFactory.defaultStyle()
        }

    /**
     * The blacklist is keyed by the transformed string, so lookups must use the same transform as
     * the toggle.
     */
    private fun isBlacklisted(trackedBarcode: TrackedBarcode): Boolean =
        batchScanBlacklistUseCase.isBlacklisted(transform(trackedBarcode))

    // Blocks the calling thread until the suspending filter has answered.
    private fun matches(trackedBarcode: TrackedBarcode): Boolean = runBlocking {
        // Null barcode data is filtered as an empty string.
        filterTransformUseCase.matches(trackedBarcode.barcode.data ?: "")
    }

    private fun createOverlay(): AlviViaBasicOverlay = overlayFactory.createSettings()

    private fun updateBarcode(trackedBarcode: TrackedBarcode) {
        overlay.setBrushForTrackedBarcode(trackedBarcode, brushFor(trackedBarcode))
    }

    // Blocks the calling thread until the suspending transform has finished.
    private fun transform(trackedBarcode: TrackedBarcode): String = runBlocking {
        filterTransformUseCase.transform(
            trackedBarcode.barcode.data ?: "",
            trackedBarcode.barcode.symbology
        )
    }

    override suspend fun clearOverlay() {
        overlay.clearTrackedBarcodeBrushes()
    }

    override fun removeOverlay() {
        // The listener is cleared first, so no tap can toggle the blacklist while the overlay is
        // being taken down.
        overlay.listener = null
        overlay.clearTrackedBarcodeBrushes()
        dataCaptureViewProvider.dataCaptureView.removeOverlay(overlay)
    }

    override suspend fun addOverlay() {
        overlay.listener = TrackedBarcodeTapListener { handleTrackedBarcode(it) }
        dataCaptureViewProvider.dataCaptureView.addOverlay(overlay)
    }

    fun processBarcodes(trackedBarcodes: List<TrackedBarcode>) {
        // Each barcode costs one blocking filter call, plus a blocking transform when it matches.
        trackedBarcodes.forEach { updateBarcode(it) }
    }
}
