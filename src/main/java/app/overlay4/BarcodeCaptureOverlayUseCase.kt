/*
 * Builds one barcode capture overlay and, on each add, fits its viewfinder and the data capture
 * view's scan-area margins to the configured speed-mode viewfinder before attaching it. The
 * overlay and both margin sets are created lazily and kept for the object's life, so the instance
 * addOverlay attaches is the one removeOverlay detaches. Removal also sets the margins back to
 * zero, which the fullscreen path relies on because it leaves margins untouched.
 */
package app.overlay4

import app.scanner.ui.BarcodeCaptureOverlayFactory
import app.scanner.ui.DataCaptureViewProvider
import com.belritra.configs.SpeedModeViewFinder
import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MarginsWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.common.geometry.SizeWithUnit

import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinderLineStyle
import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinderStyle
import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinder
import scanner.config.MainScannerConfigUseCase
import com.belritra.datacapture.barcode.ui.overlay.BarcodeCaptureOverlay

internal class BarcodeCaptureOverlayUseCase(
    private val dataCaptureViewProvider: DataCaptureViewProvider,
    private val overlayFactory: BarcodeCaptureOverlayFactory,
    private val configUseCase: MainScannerConfigUseCase,
) : OverlayUseCase {

    /**
     * Each lazy holder runs its factory only on first access, so a removeOverlay that comes before
     * any add still builds an overlay from the factory.
     */
    private val overlayLazy: Lazy<BarcodeCaptureOverlay> = lazy(::createOverlay)
    private val wideMarginsLazy: Lazy<MarginsWithUnit> = lazy(::createWideMargins)
    private val zeroMarginsLazy: Lazy<MarginsWithUnit> = lazy(::createZeroMargins)
    private val overlayView: BarcodeCaptureOverlay by overlayLazy
    val wideMargins: MarginsWithUnit by wideMarginsLazy
    val zeroMargins: MarginsWithUnit by zeroMarginsLazy

    private fun createOverlay() =
        overlayFactory.createOverlay()

    private fun applySquareViewfinder(overlay: BarcodeCaptureOverlay) {
        overlay.viewfinder = (
            RectangularViewfinder(RectangularViewfinderStyle.SQUARE)
        )
    }

    private fun applyWideViewfinder(overlay: BarcodeCaptureOverlay) {
        // Light-line square viewfinder sized as fractions of the view, 0.9 by 0.4, with 0.3
        // dimming outside it.
        val viewfinder = RectangularViewfinder(RectangularViewfinderStyle.SQUARE, RectangularViewfinderLineStyle.LIGHT).apply {
            dimming = 0.3f
            setSize(
                SizeWithUnit(
                    FloatWithUnit(0.9f, MeasureUnit.FRACTION),
                    FloatWithUnit(0.4f, MeasureUnit.FRACTION),
                ),
            )
        }

        overlay.viewfinder = (viewfinder)
    }

    /**
     * Resets the scan area to the four zero margins, so a wide setup does not carry over after
     * removal.
     */
    private fun applyScanAreaMargins() {
        dataCaptureViewProvider
            .dataCaptureView
            .scanAreaMargins = zeroMargins
    }

    private fun createZeroMargins() =
        FloatWithUnit(0f, MeasureUnit.FRACTION).let { MarginsWithUnit(it, it, it, it) }

    /**
     * Zero on the first and third sides and 0.35 on the second and fourth; the two 0.35 margins
     * take 0.7 together, leaving 0.3 of that extent for scanning.
     */
    private fun createWideMargins() =
        MarginsWithUnit(
            FloatWithUnit(0f, MeasureUnit.FRACTION),
            FloatWithUnit(0.35f, MeasureUnit.FRACTION),
            FloatWithUnit(0f, MeasureUnit.FRACTION),
            FloatWithUnit(0.35f, MeasureUnit.FRACTION),
        )

    private suspend fun configureOverlay() {
        val overlay = overlayView
        val speedModeViewFinder = configUseCase.getSpeedModeViewFinder()
        val viewFinder = speedModeViewFinder
        when (viewFinder) {
            SpeedModeViewFinder.FULLSCREEN -> {
                applySquareViewfinder(overlay)
            }

            SpeedModeViewFinder.WIDE -> {
                applyWideViewfinder(overlay)
            }
        }
    }

    /**
     * Only WIDE changes the margins; FULLSCREEN keeps whatever is set, which is zero after a prior
     * removeOverlay.
     */
    private suspend fun configureScanAreaMargins() {
        val speedModeViewFinder = configUseCase.getSpeedModeViewFinder()
        val viewFinder = speedModeViewFinder
        when (viewFinder) {
            SpeedModeViewFinder.FULLSCREEN -> {}
            SpeedModeViewFinder.WIDE -> {
                dataCaptureViewProvider
                    .dataCaptureView
                    .scanAreaMargins = wideMargins
            }
        }
    }

    override suspend fun clearOverlay() {
    }

    override fun removeOverlay() {
        dataCaptureViewProvider
            .dataCaptureView
            .removeOverlay(overlayView)
        applyScanAreaMargins()
    }

    /**
     * The viewfinder and margins are set before the overlay is attached, and each configure step
     * reads the config again.
     */
    override suspend fun addOverlay() {
        configureOverlay()
        configureScanAreaMargins()
        dataCaptureViewProvider
            .dataCaptureView
            .addOverlay(overlayView)
    }

    companion object
}
