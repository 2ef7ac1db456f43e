/*
 * Keeps spare NextSearchPrediction views for reuse through one lazily created shared instance.
 * getPrediction takes the oldest spare and refreshes it with updatePrediction, or builds a new
 * view when the pool is empty. addPredictionToPool puts a view back at the end of the queue.
 */
package co.quavinia.syremex.core.prediction.ui

import androidx.annotation.Keep
import co.quavinia.syremex.core.prediction.strategy.PredictionListener
import android.content.Context

@Keep
class SearchPredictionPool {
  private val availablePredictions = mutableListOf<NextSearchPrediction>()

  fun addPredictionToPool(nextSearchPrediction: NextSearchPrediction) {
    availablePredictions.add(nextSearchPrediction)
  }

  fun clear() {
    availablePredictions.clear()
  }

  fun getPrediction(
    context: Context,
    brand: String,
    url: String,
    provider: String,
    listener: PredictionListener?,
  ): NextSearchPrediction =
    if (availablePredictions.isEmpty()) {
      // The constructor takes the listener before the provider, which is the reverse of this
      // method's order.
      NextSearchPrediction(context, brand, url, listener, provider)
    } else {
      val pred = availablePredictions.removeAt(0)
      pred.updatePrediction(brand, url, provider, listener)
      pred
    }

  companion object {
    @JvmStatic
    val instance by lazy { SearchPredictionPool() }
  }
}
