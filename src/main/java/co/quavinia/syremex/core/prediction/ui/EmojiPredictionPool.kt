package co.quavinia.syremex.core.prediction.ui

import androidx.annotation.Keep
import co.quavinia.syremex.core.prediction.strategy.PredictionListener
import android.content.Context

@Keep
class EmojiPredictionPool {
  private val availablePredictions = mutableListOf<EmojiPrediction>()

  /**
   * Duplicates are not checked; an instance added twice can be handed out twice.
   */
  fun addPredictionToPool(emojiPrediction: EmojiPrediction) {
    availablePredictions.add(emojiPrediction)
  }

  fun clear() {
    availablePredictions.clear()
  }

  fun getPrediction(
    context: Context,
    emoji: String,
    listener: PredictionListener?,
  ): EmojiPrediction = getPrediction(context, listOf(emoji), listener)

  fun getPrediction(
    context: Context,
    emoji: List<String>,
    listener: PredictionListener?,
  ): EmojiPrediction =
    if (availablePredictions.isEmpty()) {
      EmojiPrediction(context, emoji, listener)
    } else {
      // The oldest pooled instance is reused, and setEmoji rebuilds its views for the new list;
      // its taps go to the listener given now.
      val pred = availablePredictions.removeAt(0)
      pred.listener = listener
      pred.setEmoji(emoji)
      pred
    }

  companion object {
    /**
     * One pool per process, created on first access.
     */
    @JvmStatic
    val instance by lazy { EmojiPredictionPool() }
  }
}
