package app.scanner.ui

import app.resourcekeys.Colors
import app.resourcekeys.Dimensions
import resources.ResourceResolver
import com.belritra.datacapture.barcode.ui.overlay.BarcodeCaptureOverlay
import com.belritra.datacapture.core.ui.style.Brush
import barcodecapture.domain.BarcodeCaptureUseCase

class BarcodeCaptureOverlayFactory(
    private val barcodeCaptureUseCase: BarcodeCaptureUseCase,
    private val resourceResolver: ResourceResolver
) {

    /**
     * Each call builds a new instance on the use case's barcode capture; its brush takes the
     * primary colour twice plus the stroke dimension.
     */
    fun createOverlay(): BarcodeCaptureOverlay = BarcodeCaptureOverlay
        .newInstance(barcodeCaptureUseCase.getDataCaptureContext(), null)
        .apply {
            brush = (
                Brush(
                    resourceResolver.getColor(Colors.PRIMARY),
                    resourceResolver.getColor(Colors.PRIMARY),
                    Dimensions.STROKE
                )
            )
        }
}
