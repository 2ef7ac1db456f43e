/*
 * Displays one search suggestion label in a pill, and a tap reports the stored provider, brand and
 * URL to the listener. updatePrediction replaces all three and the listener, then relabels the
 * view, so SearchPredictionPool can reuse an instance instead of inflating the layout again.
 */
package co.quavinia.syremex.core.prediction.ui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.annotation.Keep
import co.quavinia.syremex.core.prediction.strategy.PredictionListener
import androidx.core.content.ContextCompat
import res.ColorIds
import res.ExtensionIds
import res.ExtensionLayouts

@SuppressLint("ViewConstructor")
@Keep
class NextSearchPrediction(
  context: Context,
  brand: String,
  private var searchURL: String,
  private var listener: PredictionListener?,
  searchProvider: String,
) : TopBarPrediction(context) {
  private val view = inflate(context, ExtensionLayouts.nextSearch, null)
  private val label: TextView = view.findViewById(ExtensionIds.nextSearchLabel)

  var brand: String = brand
  var searchProvider: String = searchProvider

  init {
    // Full alpha 255 overrides the faint default of setPillBackground, so the pill color shows
    // solid.
    setPillBackground(ContextCompat.getColor(context, ColorIds.pillBackground), 255)
    label.text = this.brand
    addView(view)
    // The listener reads the fields at tap time, so the values last set by updatePrediction are
    // the ones reported.
    setOnClickListener {
      this.listener?.nextSearchClicked(this.searchProvider, this.brand, this.searchURL)
    }
  }

  override val predictionType: PredictionTypes
    get() = PredictionTypes.NEXT_SEARCH

  /**
   * Only the brand is compared, so two predictions with the same brand but a different URL or
   * provider count as the same.
   */
  override fun isDifferent(prediction: TopBarPrediction): Boolean =
    prediction.type != type || (prediction as NextSearchPrediction).brand != brand

  fun updatePrediction(
    brand: String,
    searchURL: String,
    searchProvider: String,
    listener: PredictionListener?,
  ) {
    this.brand = brand
    this.searchURL = searchURL
    this.searchProvider = searchProvider
    this.listener = listener
    label.text = brand
  }
}
