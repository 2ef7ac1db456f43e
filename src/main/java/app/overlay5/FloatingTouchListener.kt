/*
 * Sets the owner's presenter as the view's touch listener when the view attaches and clears it on
 * detach, each only while the owner's scanner is Db_2.FLOATING.
 */
package app.overlay5

import android.view.View
import com.belritra.datacapture.barcode.Db_2

class FloatingTouchListener(
    private val owner: BarcodeFrameView
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        if (owner.getScanner() == Db_2.FLOATING) {
            view.setOnTouchListener(owner.getPresenter())
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        if (owner.getScanner() == Db_2.FLOATING) {
            view.setOnTouchListener(null)
        }
    }
}
