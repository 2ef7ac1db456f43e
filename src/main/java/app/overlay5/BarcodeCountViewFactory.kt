/*
 * Builds a BarcodeCountPresenter from a capture view, a BarcodeCount mode and a style by wiring
 * overlay layers, controllers and tracking filters together. The style is mapped to its native
 * form and passed with the view and mode to Presenter.create. The lookup it returns feeds the
 * status resolver, the drawing controller, the overlay, the size metrics and two of the filters. A
 * single SharedState is handed to the scan view, toolbars, buttons and scan state handler, so they
 * all read and change the same overlay state. Each call builds a new object graph and caches
 * nothing.
 */
package app.overlay5

import android.content.Context
import app.basic.Presenter
import app.count.BarcodeCountPresenter
import app.count.map
import app.tracking.TrackedItem
import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import com.belritra.datacapture.barcode.count.ui.view.BarcodeCountViewStyle
import com.belritra.datacapture.core.ui.DataCaptureView

object BarcodeCountViewFactory {
    fun create(
        context: Context,
        dataCaptureView: DataCaptureView,
        mode: BarcodeCount,
        style: BarcodeCountViewStyle
    ): BarcodeCountPresenter {
        val nativeStyle = style.map()
        // The lookup must exist before every consumer below, since the resolver, drawing
        // controller, overlay, metrics, filters and presenter all take this same instance.
        val barcodeCountLookup = Presenter.create(dataCaptureView, mode, nativeStyle)
        val statusProvider = BarcodeStatusResolver(barcodeCountLookup)
        // Every controller below attaches to one of these layers, and three of them share the
        // toolbar layer.
        val uiContainers = OverlayLayers(context)
        val dataCaptureViewWrapper = DataCaptureViewWrapper(dataCaptureView)
        val overlayState = SharedState()
        val scanView = ScanView(overlayState, uiContainers.parentLayer, uiContainers.overlayParentLayer)
        val viewfinder = ViewfinderController(overlayState, uiContainers.parentLayer)
        val bottomToolbar = BottomBarController(overlayState, uiContainers.parentLayer)
        val topToolbar = ViewOwner(overlayState, uiContainers.toolbarParentLayer)
        val recticleView = ActionButtonController(overlayState, uiContainers.toolbarParentLayer)
        val modeToggleView = ActionTarget(overlayState, uiContainers.toolbarParentLayer)
        val scanIntention = ScanStateHandler(context, overlayState, dataCaptureViewWrapper)
        // Preferences are loaded for this context and mode and go only to the settings controller.
        val sharedPrefs = BarcodeCountPreferences.load(context, mode)
        val settingsController = SettingsController(
            uiContainers.popupParentLayer, sharedPrefs
        )
        val allViews = PopupContainer(uiContainers.semiOpaqueScanCueParentLayer)
        val scanSuccessCueController =
            ScanOverlayController(uiContainers.semiOpaqueScanCueParentLayer)
        val arrowIndicator = FloatingButtonController(uiContainers.semiOpaqueCustomViewsParentLayer)
        val toDrawColorPicker = FreehandDrawController(context, mode, barcodeCountLookup, uiContainers)
        // The loading text is read from resources once, here, and passed to the overlay as a plain
        // string.
        val bottomBarFilter = context.getString(R.string.sc_loading)

        val scanOverlay = ScanOverlay(
            scanView,
            viewfinder,
            bottomToolbar,
            topToolbar,
            recticleView,
            modeToggleView,
            scanIntention,
            settingsController,
            allViews,
            scanSuccessCueController,
            arrowIndicator,
            overlayState,
            barcodeCountLookup,
            toDrawColorPicker,
            bottomBarFilter
        )

        // This provider is separate from the wrapper made above and is shared by the metrics and
        // the tracking coordinator.
        val dataCaptureViewProvider = DataCaptureViewProvider(dataCaptureView)
        val pixelMetrics = LazyDimensions(context, barcodeCountLookup, uiContainers, dataCaptureViewProvider)

        // Of the three tracking filters, the first decides through the status resolver and the
        // other two read the lookup directly.
        val unmarkedPredicate: (TrackedItem) -> Boolean = NotInListFilter(statusProvider)
        val countedCallback = ScannedBarcodesFilter(barcodeCountLookup)
        val predicate = ListedBarcodesFilter(barcodeCountLookup)
        val trackingCoordinator = TrackingCoordinator(
            uiContainers,
            dataCaptureViewProvider,
            pixelMetrics,
            barcodeCountLookup.style,
            unmarkedPredicate,
            countedCallback,
            predicate
        )

        // The presenter receives the same layer, wrapper, lookup, state and overlay instances that
        // the controllers above hold.
        return BarcodeCountPresenter(
            context,
            mode,
            uiContainers,
            dataCaptureViewWrapper,
            barcodeCountLookup,
            overlayState,
            scanOverlay,
            statusProvider,
            trackingCoordinator
        )
    }
}
