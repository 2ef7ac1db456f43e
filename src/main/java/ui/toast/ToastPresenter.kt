/*
 * Shows one toast at a time. Each show first cancels the current toast, builds a new one from the
 * application context, and registers it with a strategy chosen by API level. The strategy then
 * tells cancel whether the toast is on screen, so Toast.cancel is called only for a toast that is
 * showing. The strategy is created lazily on the first cancel.
 */
package ui.toast

import android.content.Context
import android.view.View
import android.widget.Toast
import resources.ResourceResolver
import android.os.Build

class ToastPresenter(context: Context, private val resourceResolver: ResourceResolver) {
    private val appContext: Context = context.applicationContext
    /**
     * Starts as an empty toast that is never shown, so the first cancel has a toast to untrack.
     */
    private var toast: Toast = Toast.makeText(context, "", Toast.LENGTH_LONG)

    private val strategy: ToastStrategy by lazy { ToastStrategy.FACTORY.create() }

    fun cancel() {
        if (strategy.isShowing()) {
            toast.cancel()
        }
        // Untracking runs whether or not the toast was showing, so the strategy forgets the old
        // toast before the next one is tracked.
        strategy.untrack(toast)
    }

    fun showResource(res: Int, duration: Int = Toast.LENGTH_LONG) {
        show(resourceResolver.getString(res), duration)
    }

    /**
     * The order matters: cancel the old toast, replace it, track the new one before showing it so
     * no shown callback is missed.
     */
    fun show(msg: CharSequence, duration: Int) {
        cancel()
        toast = Toast.makeText(appContext, msg, duration)
        strategy.track(toast)
        toast.show()
    }

    // Tracks whether the current toast is on screen; Toast callbacks exist from API 30 on.
    interface ToastStrategy {
        fun isShowing(): Boolean

        fun untrack(toast: Toast)

        fun track(toast: Toast)

        companion object FACTORY {
            fun create(): ToastStrategy =
                if (Build.VERSION.SDK_INT >= 30) ModernToastStrategy() else LegacyToastStrategy()
        }
    }

    private class ModernToastStrategy : ToastStrategy {
        private var shown: Boolean = false

        /**
         * A single callback instance lets removeCallback remove exactly what addCallback
         * registered.
         */
        private val callback = object : Toast.Callback() {
            override fun onToastShown() {
                setShown(true)
            }

            override fun onToastHidden() {
                setShown(false)
            }
        }

        private fun setShown(value: Boolean) {
            shown = value
        }

        override fun isShowing(): Boolean = shown

        override fun track(toast: Toast) {
            // Reset because the new toast has not been shown yet.
            shown = false
            toast.addCallback(callback)
        }

        override fun untrack(toast: Toast) {
            toast.removeCallback(callback)
            shown = false
        }
    }

    // Before API 30 the visibility of the toast's view tells whether it is shown.
    private class LegacyToastStrategy : ToastStrategy {
        private var toast: Toast? = null

        override fun isShowing(): Boolean {
            // When no toast is tracked or the toast has no view, the result is false.
            return toast?.view?.visibility == View.VISIBLE
        }

        override fun track(toast: Toast) {
            this.toast = toast
        }

        override fun untrack(toast: Toast) {
            this.toast = null
        }
    }
}
