/*
 * Builds an AlviViaBasicOverlay on the use case's session, passing null as the second argument.
 */
package app.scanner.ui

import alvivia.AlviViaUseCase
import com.belritra.datacapture.barcode.tracking.ui.overlay.AlviViaBasicOverlay

class AlviViaFactory(
    private val alviViaUseCase: AlviViaUseCase
) {

    fun createSettings(): AlviViaBasicOverlay =
        AlviViaBasicOverlay
            .newInstance(alviViaUseCase.session, null)
}
