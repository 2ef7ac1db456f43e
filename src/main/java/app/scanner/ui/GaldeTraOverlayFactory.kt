/*
 * Builds GaldeTraBasicOverlay instances on the use case's scanning session and styles them with
 * two brushes made from resolved theme colours. Each brush is created lazily once per factory and
 * reused for every overlay. The brush for aimed and selected items depends on the config's
 * count-list flag, which is read each time an overlay is built.
 */
package app.scanner.ui

import app.resourcekeys.Colors
import app.resourcekeys.Dimensions
import resources.ResourceResolver
import galdetra.domain.GaldeTraUseCase
import com.belritra.datacapture.barcode.selection.ui.overlay.GaldeTraBasicOverlay
import com.belritra.datacapture.barcode.selection.ui.overlay.GaldeTraBasicOverlayStyle
import com.belritra.datacapture.core.ui.style.Brush
import scanner.config.MainScannerConfigUseCase

class GaldeTraOverlayFactory(
    private val galdeTraUseCase: GaldeTraUseCase,
    private val configUseCase: MainScannerConfigUseCase,
    private val resourceResolver: ResourceResolver
) {

    private val defaultBrushLazy = lazy { createDefaultBrush(resourceResolver) }
    private val selectedBrushLazy = lazy { createSelectedBrush(resourceResolver) }

    private val selectedBrush by selectedBrushLazy
    private val defaultBrush by defaultBrushLazy

    /**
     * In count-list mode, aimed and selected items get the same secondary-colour brush as tracked
     * items. Otherwise they get the primary-colour brush.
     */
    private suspend fun selectBrush() = if (configUseCase.isCountListBehaviour()) {
        defaultBrush
    } else {
        selectedBrush
    }

    suspend fun newGaldeTraOverlay(style: GaldeTraBasicOverlayStyle): GaldeTraBasicOverlay {
        val selectionOverlay =
            GaldeTraBasicOverlay.newInstance(
                galdeTraUseCase.getScanningSession(),
                null,
                style
            )
        return selectionOverlay.apply {
            shouldShowHints = false
            trackedBrush = defaultBrush
            // selectBrush is called once for each of the two properties, so the config is queried
            // twice per overlay.
            aimedBrush = selectBrush()
            selectedBrush = selectBrush()
        }
    }

    private companion object {

        private fun createSelectedBrush(resourceResolver: ResourceResolver) = Brush(
            resourceResolver.getColor(Colors.PRIMARY),
            resourceResolver.getColor(Colors.PRIMARY),
            Dimensions.STROKE
        )

        private fun createDefaultBrush(resourceResolver: ResourceResolver) = Brush(
            resourceResolver.getColor(Colors.SECONDARY),
            resourceResolver.getColor(Colors.SECONDARY),
            Dimensions.STROKE
        )
    }
}
