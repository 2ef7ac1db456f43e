/*
 * Creates one view per entry in prediction.emoji with createEmojiView and adds each to the
 * prediction's container in list order.
 */
package prediction.ui

import co.quavinia.syremex.core.prediction.ui.EmojiPrediction

internal class EmojiViewsLoader(private val prediction: EmojiPrediction) : () -> Unit {
    override fun invoke() {
        prediction.emoji.map { emoji ->
            prediction.createEmojiView(prediction.context, emoji).also {
                prediction.container.addView(it)
            }
        }
    }
}
