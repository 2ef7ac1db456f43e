package signin.scanner

import android.content.Context
import app.signin.SignInScannerRepository
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.viewfinder.RectangularViewfinderStyle
import resources.ResourceResolver
import theme.SearchTarget
import theme.ThemeColor

class SignInScannerViewFactory(
    private val signInScannerRepository: SignInScannerRepository,
    private val resourceResolver: ResourceResolver,
) {

    private fun createBarcodeCapture(): s7.a_2 {
        return s7.a_2.d.a(
            signInScannerRepository.scannerConfig,
            null,
        ).apply {
            // The first two arguments both take ThemeColor.HIGHLIGHT, so they always match.
            c(
                e8.a_2(
                    resourceResolver[ThemeColor.HIGHLIGHT],
                    resourceResolver[ThemeColor.HIGHLIGHT],
                    resourceResolver[SearchTarget.BORDER_WIDTH],
                )
            )
            d(
                f8.c_2(RectangularViewfinderStyle.SQUARE)
            )
        }
    }

    /**
     * Each call builds a new view and capture; only the repository's data capture context is
     * shared.
     */
    fun createDataCaptureView(context: Context): DataCaptureView {
        return DataCaptureView.a(context, signInScannerRepository.dataCaptureContext).apply {
            r(createBarcodeCapture())
        }
    }
}
