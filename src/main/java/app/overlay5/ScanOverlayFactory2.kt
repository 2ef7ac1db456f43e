/*
 * Wires a ViewAttacher from a PopupPositioner and a ScanViewFactory. The positioner gets the
 * visibility predicate, both handlers, the DataCaptureView getter and a fresh TallFormFactorCheck,
 * and the factory wraps the host view.
 */
package app.overlay5

import app.sizing.PreviewResolutionHandler
import app.sizing.SizeCategoryHandler
import com.belritra.datacapture.core.ui.DataCaptureView

object ScanOverlayFactory2 {
    fun create(
        view: PopupHostView,
        shouldShow: () -> Boolean,
        sizeCategoryHandler: SizeCategoryHandler,
        previewResolutionHandler: PreviewResolutionHandler,
        dataCaptureViewGetter: () -> DataCaptureView?
    ): ViewAttacher {
        // Each create call builds new instances, so attachers share no state.
        val formFactorCheck = TallFormFactorCheck()
        val popupPositioner = PopupPositioner(
            shouldShow, 
            sizeCategoryHandler, 
            previewResolutionHandler, 
            formFactorCheck, 
            dataCaptureViewGetter
        )
        val scanViewFactory = ScanViewFactory(view)
        return ViewAttacher(popupPositioner, scanViewFactory)
    }
}
