/*
 * Callbacks that a prediction strategy uses to report taps on words, emojis and next-search or
 * next-service items. It also uses them to ask for the prediction panel to expand or collapse and
 * to announce newly added next-search or next-service views.
 */
package co.quavinia.syremex.core.prediction.strategy

import androidx.annotation.Keep

import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.prediction.model.PredictionModel
import co.quavinia.syremex.core.prediction.ui.NextSearchPrediction
import co.quavinia.syremex.core.prediction.ui.NextServicePrediction

@Keep
interface PredictionListener {
    fun collapsePanel()
    fun expandPanel()
    fun emojiClicked(emoji: String)
    fun nextSearchClicked(providerSearchNext: String, valueBrand: String, url: String)
    fun nextServiceClicked(appSearch: String, displayedContent: String, app: Int)
    fun wordClicked(nextWord: PredictionModel.Word)
    fun onNextSearchPredictionAdded(nextSearchPrediction: NextSearchPrediction)
    fun onNextServicePredictionAdded(nextServicePrediction: NextServicePrediction)
    /**
     * The WithPosition variants carry the PressPosition of the tap along with the clicked item.
     */
    fun emojiClickedWithPosition(emoji: String, pressPosition: PressPosition)
    fun wordClickedWithPosition(nextWord: PredictionModel.Word, pressPosition: PressPosition)
}
