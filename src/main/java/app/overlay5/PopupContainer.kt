/*
 * Routes show, hide, flash and reset requests for a guidance view through a RenderQueue bound to
 * the container, each as an action object holding this container. The guidance view comes from
 * createView, which stores it in view; until then getView returns null and dismiss does nothing.
 * The enabled flag starts from OverlayFlags and gates show, hide and flash, but not reset or
 * dismiss.
 */
package app.overlay5

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import flags.OverlayFlags

class PopupContainer(
    container: FrameLayout,
) : PopupController {

    private val controller: RenderQueue = RenderQueue(container)
    private var view: GuidanceController? = null
    private var enabled: Boolean = OverlayFlags.isGuidanceEnabled()

    fun getView(): GuidanceController? = view

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun show(
        animated: Boolean,
        tag: String?,
        onFinished: () -> Unit
    ) {
        if (enabled) {
            controller.post(
                ShowAction(
                    animated,
                    this,
                    tag,
                    onFinished
                )
            )
        }
    }

    fun dismiss() {
        view?.dismiss()
    }

    fun hide(
        animated: Boolean,
        tag: String?,
        onFinished: () -> Unit
    ) {
        if (enabled) {
            controller.post(
                MoveAwayGuidanceAction(
                    animated,
                    this,
                    tag,
                    onFinished
                )
            )
        }
    }

    fun reset() {
        // The current view, possibly still null, is passed as the target for the reset action.
        controller.postWithTarget(ResetAction(this), view)
    }

    fun flash(
        animated: Boolean,
        tag: String?,
        onFinished: () -> Unit
    ) {
        if (enabled) {
            controller.post(FlashAction(animated, this, tag, onFinished))
        }
    }

    companion object {
        /**
         * Creates a wrap-content view centered in its FrameLayout parent and replaces any view
         * this container held before.
         */
        fun createView(popup: PopupContainer, context: Context): GuidanceController {
            val view = GuidanceController(context, null, 0)
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            popup.view = view
            return view
        }

        fun getController(popup: PopupContainer): RenderQueue = popup.controller
    }
}
