/*
 * Forwards the view's window attach and detach events to the owning ThemeBackground's onAttached
 * and onDetached.
 */
package keyboard.background

import android.view.View

internal class AttachStateListener(private val owner: ThemeBackground) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(attachedView: View) {
        owner.onAttached()
    }

    override fun onViewDetachedFromWindow(detachedView: View) {
        owner.onDetached()
    }
}
