package app.scanner.ui

import app.resourcekeys.Colors
import app.resourcekeys.Dimensions
import resources.ResourceResolver
import barcodecapture.domain.BarcodeCaptureUseCase

class BarcodeCaptureOverlayFactory(
    private val barcodeCaptureUseCase: BarcodeCaptureUseCase,
    private val resourceResolver: ResourceResolver
) {

    /**
     * Each call builds a new instance on the use case's data capture context; c receives the
     * primary colour twice plus the stroke dimension.
     */
    fun createOverlay(): s7.a_2 = s7.a_2.d
        .a(barcodeCaptureUseCase.getDataCaptureContext(), null)
        .apply {
            c(
                e8.a_2(
                    resourceResolver.color(Colors.PRIMARY),
                    resourceResolver.color(Colors.PRIMARY),
                    resourceResolver.dimension(Dimensions.STROKE)
                )
            )
        }
}
