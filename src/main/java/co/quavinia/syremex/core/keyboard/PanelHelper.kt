/*
 * Static entry points that forward panel, frame and app-launch requests to the current AppListener
 * and its keyboard controller; each call does nothing when either one is null.
 */
package co.quavinia.syremex.core.keyboard

import android.view.View
import androidx.annotation.Keep
import apps.AppLaunchMode

@Keep
object PanelHelper {

    /**
     * Read on every access rather than cached, so each call reaches whichever AppListener.instance
     * is current.
     */
    private val controller: AppListener?
        get() = AppListener.instance

    @Keep
    fun getWindowInsets(): KeyboardInsets? = controller?.keyboardController?.insets

    @Keep
    fun hideFrameView() {
        controller?.hideExtensionView(false)
    }

    @Keep
    fun showFrameView(view: View, topBarVisible: Boolean = false) {
        controller?.showPanelView(view, topBarVisible, false)
    }

    @Keep
    fun hideFullView() {
        controller?.keyboardController?.hideInFrame(false)
    }

    @Keep
    fun showFullView(view: View) {
        controller?.keyboardController?.showInFrame(view, false)
    }

    @Keep
    fun openApp(appId: String, mode: AppLaunchMode? = null) {
        controller?.keyboardController?.launchApp(appId)
    }
}
