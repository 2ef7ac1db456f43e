/*
 * Owns two popup views, each 100 dp square, and a RenderQueue over the given container, and routes
 * overlay work through that queue. The create methods build the views and keep them in fields. The
 * update methods, hideViews and attachViews act only on views made earlier, and an update on a
 * view not yet created does nothing. Zoom, show and hide requests are posted to the queue only
 * while enabled is true. The enabled flag starts from OverlayConfig and can be changed by
 * setEnabled.
 */
package app.overlay5

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import config.OverlayConfig
import dimension.DefaultArgs

class ScanOverlayController(container: FrameLayout) : OverlayController {
    private var primaryView: CountPopupView? = null
    private var secondaryView: CountPopupView? = null
    private var enabled = OverlayConfig.instance.isOverlayEnabled()
    private val renderer: RenderQueue = RenderQueue(container)

    fun getRenderer(): RenderQueue = renderer

    fun createSecondaryView(context: Context): CountPopupView {
        val view = CountPopupView(context, null, 0)
        view.layoutParams = FrameLayout.LayoutParams(
            DefaultArgs.dpToPx(100), DefaultArgs.dpToPx(100), Gravity.CENTER
        )
        // Only the secondary view is armed when it is created; createPrimaryView does not arm its
        // view.
        view.armStart()
        secondaryView = view
        return view
    }

    fun updateSecondaryView(visible: Boolean, label: String?) {
        val popup = secondaryView
        if (popup != null) {
            popup.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            popup.setLabel(label)
        }
    }

    fun createPrimaryView(context: Context): CountPopupView {
        val view = CountPopupView(context, null, 0)
        view.layoutParams = FrameLayout.LayoutParams(
            DefaultArgs.dpToPx(100), DefaultArgs.dpToPx(100), Gravity.CENTER
        )
        primaryView = view
        return view
    }

    fun updatePrimaryView(visible: Boolean, label: String?) {
        val popup = primaryView
        if (popup != null) {
            popup.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            popup.setLabel(label)
        }
    }

    fun getPrimaryView(): CountPopupView? = primaryView

    fun setZoomLevel(level: Float) {
        if (enabled) {
            renderer.post(ApplyOpacityAction(this, level))
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun showPopup(animate: Boolean, targetId: String?, onFinished: () -> Unit) {
        if (enabled) {
            // When the overlay is disabled nothing is posted, so onFinished is never called for
            // this request.
            renderer.post(PopupAction(this, animate, targetId, onFinished))
        }
    }

    fun hideViews() {
        // Unlike the posted requests, hiding ignores the enabled flag and skips any view not yet
        // created.
        primaryView.let { it?.visibility = View.INVISIBLE }
        secondaryView.let { it?.visibility = View.INVISIBLE }
    }

    fun hidePopup(animate: Boolean, targetId: String?, onFinished: () -> Unit) {
        if (enabled) {
            // Hiding posts a ShowPopupAction built from the same arguments that showPopup passes
            // to PopupAction.
            renderer.post(ShowPopupAction(this, animate, targetId, onFinished))
        }
    }

    /**
     * The fields are read at call time, so calling this before the create methods passes null
     * views to attach.
     */
    fun attachViews() {
        renderer.attach(RendererSetupAction(this), primaryView)
        renderer.attach(RegistrationProvider(this), secondaryView)
    }
}
