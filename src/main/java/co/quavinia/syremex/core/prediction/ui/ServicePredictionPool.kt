/*
 * Keeps spare NextServicePrediction views for reuse through one lazily created shared instance.
 * getPrediction removes the oldest spare, first in first out, or constructs a new view when none
 * is left. Both paths end in updatePrediction, because the constructor calls it too, so new and
 * reused views are set up the same way.
 */
package co.quavinia.syremex.core.prediction.ui

import androidx.annotation.Keep
import co.quavinia.syremex.core.prediction.strategy.PredictionListener
import android.content.Context

@Keep
class ServicePredictionPool {
  private val availablePredictions = mutableListOf<NextServicePrediction>()

  fun addPredictionToPool(nextServicePrediction: NextServicePrediction) {
    availablePredictions.add(nextServicePrediction)
  }

  fun clear() {
    // Drops the references to spare views and leaves views already handed out untouched.
    availablePredictions.clear()
  }

  fun getPrediction(
    context: Context,
    displayedContent: String,
    searchContent: String,
    triggerSentence: String,
    service: Int,
    iconRes: Int,
    backgroundColor: Int,
    textColor: Int,
    listener: PredictionListener,
    rightIcon: Int?,
  ): NextServicePrediction =
    if (availablePredictions.isEmpty()) {
      NextServicePrediction(
        context,
        displayedContent,
        searchContent,
        triggerSentence,
        service,
        iconRes,
        backgroundColor,
        textColor,
        listener,
        rightIcon,
      )
    } else {
      // The context argument is not used on this path, and the reused view keeps the one it was
      // built with.
      availablePredictions.removeAt(0).apply {
        updatePrediction(
          displayedContent,
          searchContent,
          triggerSentence,
          service,
          iconRes,
          backgroundColor,
          textColor,
          listener,
          rightIcon,
        )
      }
    }

  companion object {
    @JvmStatic
    val instance by lazy { ServicePredictionPool() }
  }
}
