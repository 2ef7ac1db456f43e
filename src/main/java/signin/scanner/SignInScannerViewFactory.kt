/*
 * Builds the data capture view for sign-in scanning. The view is bound to the repository's data
 * capture context and gets one barcode overlay built from the repository's scanner configuration.
 * The overlay uses a primary-coloured brush and a square viewfinder.
 */
package signin.scanner

import android.content.Context
import app.resourcekeys.Colors
import app.resourcekeys.Dimensions
import app.signin.SignInScannerRepository
import com.belritra.datacapture.barcode.ui.overlay.BarcodeCaptureOverlay
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.style.Brush
import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinder
import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinderStyle
import resources.ResourceResolver

class SignInScannerViewFactory(
    private val signInScannerRepository: SignInScannerRepository,
    private val resourceResolver: ResourceResolver,
) {

    /**
     * Each call creates a new overlay, so no overlay is shared between views.
     */
    private fun createBarcodeCapture(): BarcodeCaptureOverlay {
        return BarcodeCaptureOverlay.newInstance(
            signInScannerRepository.scannerConfig,
            null,
        ).apply {
            // The first two arguments both take the primary colour, so they always match.
            brush = (
                Brush(
                    resourceResolver.getColor(Colors.PRIMARY),
                    resourceResolver.getColor(Colors.PRIMARY),
                    Dimensions.STROKE,
                )
            )
            viewfinder = (
                RectangularViewfinder(RectangularViewfinderStyle.SQUARE)
            )
        }
    }

    fun createDataCaptureView(context: Context): DataCaptureView {
        // Each call makes a new view on the repository's shared context and adds a freshly built
        // overlay to it.
        return DataCaptureView.newInstance(context, signInScannerRepository.dataCaptureContext).apply {
            addOverlay(createBarcodeCapture())
        }
    }
}
