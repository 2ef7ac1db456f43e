/*
 * Shows one tracked barcode as a frame layout that stacks a status view above a main view.
 * bindBarcode stores the scan status and has the view model draw the barcode's style, statuses and
 * color scheme into the main view. shouldHighlight asks the same view model whether those inputs
 * call for highlighting. The overlay methods fade the whole layout over 500 ms, while the dot
 * methods fade only the main view and also pass their flag to the status view.
 */
package app.overlay5

import android.content.Context
import android.widget.FrameLayout
import barcode.tracked.TrackedBarcode
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlayColorScheme
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlayStyle
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountNotInListStatus
import com.belritra.datacapture.barcode.count.ui.view.BarcodeCountStatus
import com.belritra.datacapture.barcode.la_2
import com.belritra.datacapture.barcode.zb_2

class CountOverlayView(context: Context) : FrameLayout(context) {

    private val mainView: BasicOverlayView
    private val statusView: StatusView

    private val viewModel = CountViewModel()
    /**
     * Holds the scan status from the latest bindBarcode call, and stays null until the first bind.
     */
    var scanStatus: zb_2? = null
        private set

    init {
        mainView = CountViewModel.createMainView(context)
        statusView = CountViewModel.createStatusView(context)
        // The status view starts fully transparent, and no method of this class changes its alpha
        // afterwards.
        statusView.alpha = 0f

        addView(mainView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // It is added after the main view, so it is drawn on top of it.
        addView(statusView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun bindBarcode(
        style: NativeBarcodeCountBasicOverlayStyle,
        scanStatus: zb_2,
        listStatus: la_2,
        notInListStatus: NativeBarcodeCountNotInListStatus,
        colorScheme: NativeBarcodeCountBasicOverlayColorScheme,
        barcode: TrackedBarcode,
        dotBrushProvider: Function4<*, *, *, *, *>
    ) {
        this.scanStatus = scanStatus
        viewModel.bindView(
            mainView,
            style,
            scanStatus,
            listStatus,
            notInListStatus,
            colorScheme,
            barcode,
            dotBrushProvider
        )
    }

    fun setStatus(status: BarcodeCountStatus) {
        statusView.setStatus(status)
    }

    /**
     * True fades the whole overlay to alpha 0 over 500 ms, while false sets alpha 0 at once with
     * no animation.
     */
    fun setOverlayHidden(hidden: Boolean) {
        if (hidden) {
            animate().setDuration(500L).alpha(0f).start()
        } else {
            alpha = 0f
        }
    }

    fun shouldHighlight(
        barcode: TrackedBarcode,
        style: NativeBarcodeCountBasicOverlayStyle,
        notInListStatus: NativeBarcodeCountNotInListStatus,
        listStatus: la_2,
        scanStatus: zb_2,
        dotBrushProvider: Function4<*, *, *, *, *>
    ): Boolean {
        return viewModel.shouldHighlight(
            barcode,
            style,
            notInListStatus,
            listStatus,
            scanStatus,
            dotBrushProvider
        )
    }

    /**
     * True fades the whole overlay to alpha 1 over 500 ms, while false jumps straight to alpha 1.
     */
    fun setOverlayShown(shown: Boolean) {
        if (shown) {
            animate().setDuration(500L).alpha(1f).start()
        } else {
            alpha = 1f
        }
    }

    /**
     * Only the main view's alpha changes here, and the flag is then passed unchanged to the status
     * view.
     */
    fun setDotVisible(visible: Boolean) {
        if (visible) {
            mainView.animate().setDuration(500L).alpha(1f).start()
        } else {
            mainView.alpha = 1f
        }
        statusView.setDotVisible(visible)
    }

    /**
     * Works like setDotVisible but aims the main view at alpha 0, and it also forwards the flag to
     * the status view.
     */
    fun setDotHidden(hidden: Boolean) {
        if (hidden) {
            mainView.animate().setDuration(500L).alpha(0f).start()
        } else {
            mainView.alpha = 0f
        }
        statusView.setDotHidden(hidden)
    }

    companion object {
        /**
         * Reaches the private status view so that code outside the instance can make its status
         * visible.
         */
        fun showStatusView(view: CountOverlayView) {
            view.statusView.setStatusVisible(true)
        }
    }
}
