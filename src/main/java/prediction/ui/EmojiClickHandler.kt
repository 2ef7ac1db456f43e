/*
 * Click callback for one emoji view: it plays the emojiClick animation on the view, then reports
 * the emoji with its press position to the prediction's listener.
 */
package prediction.ui

import android.content.Context
import android.view.animation.AnimationUtils
import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.prediction.ui.EmojiPrediction
import resources.AnimResources
import androidx.appcompat.widget.AppCompatTextView

internal class EmojiClickHandler(private val context: Context,
                                 private val prediction: EmojiPrediction,
                                 private val emoji: String,
                                 private val view: AppCompatTextView) : (PressPosition) -> Unit {
    override fun invoke(pressPosition: PressPosition) {
        view.startAnimation(AnimationUtils.loadAnimation(context, AnimResources.emojiClick))
        // With no listener set, the report is skipped but the animation still plays.
        prediction.listener?.emojiClickedWithPosition(emoji, pressPosition)
    }
}
