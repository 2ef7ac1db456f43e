/*
 * Shows move-away guidance on the popup's view, either with a message or as a bare state, and then
 * runs the completion callback.
 */
package app.overlay5

import android.view.ViewGroup

import com.belritra.datacapture.barcode.Cg

internal class MoveAwayGuidanceAction(
	private val withMessage: Boolean,
	private val miniPreview: PopupContainer,
	private val message: String?,
	private val onComplete: () -> Unit
) : (ViewGroup) -> Unit {
	override fun invoke(it: ViewGroup) {
		if (withMessage) {
			// A null message is shown as an empty string, and nothing is shown if the popup has no
			// view.
			miniPreview.getView()?.showGuidance(Cg.MoveAway, message.orEmpty())
		} else {
			miniPreview.getView()?.showGuidanceState(Cg.MoveAway)
		}
		// This runs even when the popup has no view.
		onComplete()
	}
}
