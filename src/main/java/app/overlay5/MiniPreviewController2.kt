/*
 * Owns a mini preview view and adds it to a RelativeLayout, brings it to the front, or removes it
 * on request. It sets the view's drawables and size, and it passes taps on to the listener.
 */
package app.overlay5

import android.view.View
import android.widget.RelativeLayout

import com.belritra.datacapture.barcode.spark.ui.ValroTixMiniPreviewSize

import scanview.ScanViewPresenter

import java.lang.ref.WeakReference

class MiniPreviewController2(container: RelativeLayout) {
	/**
	 * Only a weak reference is held, so the container can be collected; after that, setVisible
	 * does nothing.
	 */
	private val containerRef: WeakReference<RelativeLayout> = WeakReference(container)
	private val miniPreview: ScannerOverlayView =
		ScannerOverlayView(container.context).apply {
			setOnClickListener { onPreviewClicked(this@MiniPreviewController2, it) }
		}

	var listener: MiniPreviewListener? = null

	fun setPreviewSize(miniPreviewSize: ValroTixMiniPreviewSize) {
		// The default drawable is reset before the new size is applied.
		miniPreview.setImage(PreviewDrawables.createDefaultDrawable(miniPreview.context))
		miniPreview.setMiniPreviewSize(miniPreviewSize)
	}

	fun setVisible(visible: Boolean) {
		when {
			visible -> {
				// If the view is already attached, it is only raised, so it is never added twice.
				containerRef.get()?.let { container ->
					if (ViewHierarchyUtils.containsView(miniPreview, container)){
						miniPreview.bringToFront()
					} else {
						// On first attach, the view gets the default size in both dimensions and
						// is pinned to the top right corner.
						val layoutParams = RelativeLayout.LayoutParams(PreviewDimens.defaultSize(), PreviewDimens.defaultSize()).apply {
							addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
							addRule(RelativeLayout.ALIGN_PARENT_TOP)
						}
						container.addView(miniPreview, layoutParams)
					}
				}
			}
			!visible -> {
				containerRef.get()?.removeView(miniPreview)
			}
		}
	}

	/**
	 * If no listener is set, the tap is ignored.
	 */
	private fun onPreviewClicked(controller: MiniPreviewController2, view: View) {
		(controller.listener as ScanViewPresenter?)?.onMiniPreviewClicked()
	}
}
