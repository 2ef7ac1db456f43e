/*
 * Owns one MiniPreviewView and adds it to, or removes it from, a RelativeLayout. The layout is
 * held through a weak reference, so the controller does not keep it alive. setupMiniPreview sets
 * the view's torch image and size, and setVisible attaches or detaches it. Both act on the same
 * view built in the constructor.
 */
package app.overlay5

import android.content.Context
import android.widget.RelativeLayout
import com.belritra.datacapture.barcode.spark.ui.ValroTixMiniPreviewSize
import com.belritra.datacapture.core.source.TorchState
import java.lang.ref.WeakReference
import scancontrol.ScanController

class MiniPreviewController(container: RelativeLayout) {
    var listener: MiniPreviewListener? = null
    private val parentRef: WeakReference<RelativeLayout> = WeakReference(container)
    private val miniPreview: MiniPreviewView

    init {
        val context: Context = container.context
        val _miniPreview = MiniPreviewView(context)
        // Taps are forwarded only when a listener is set, and that listener must be a
        // ScanController or the cast throws.
        _miniPreview.setOnClickListener {
            val listener: MiniPreviewListener? = this.listener
            if (listener != null) {
                (listener as ScanController).onMiniPreviewClicked()
            }
        }
        miniPreview = _miniPreview
    }

    fun setupMiniPreview(miniPreviewSize: ValroTixMiniPreviewSize, torchState: TorchState) {
        val miniPreviewView: MiniPreviewView = miniPreview
        val context: Context = miniPreviewView.context
        miniPreviewView.setImage(PreviewDrawables.createTorchDrawable(context, torchState))
        miniPreviewView.setMiniPreviewSize(miniPreviewSize)
    }

    fun setVisible(z: Boolean) {
        if (z) {
            // If the layout has already been collected, showing and hiding do nothing.
            val relativeLayout: RelativeLayout? = this.parentRef.get()
            relativeLayout?.let {

                // An attached preview is only raised above its siblings, so repeated calls never
                // add it twice.
                if (ViewHierarchyUtils.containsView(this.miniPreview, it)) {
                    this.miniPreview.bringToFront()
                } else {
                    val previewView: MiniPreviewView = this.miniPreview
                    val layoutParams = RelativeLayout.LayoutParams(
                        ScannerThemeValues.miniPreviewLayoutSize(),
                        ScannerThemeValues.miniPreviewLayoutSize()
                    )
                    // Pin to the parent's top-left corner
                    layoutParams.addRule(9)
                    layoutParams.addRule(10)
                    it.addView(previewView, layoutParams)
                }
            }
        } else {
            val relativeLayout2: RelativeLayout? = this.parentRef.get()
            relativeLayout2?.let {
                it.removeView(this.miniPreview)
            }
        }
    }
}
