package co.quavinia.syremex.core.prediction.model

import androidx.annotation.Keep

/**
 * One entry of the top bar's predictions: a word, an emoji, a search or a service suggestion.
 */
@Keep
sealed class PredictionModel {
    @Keep
    data class Word(val content: String, val type: PredictionWordType = PredictionWordType.SUGGESTION) : PredictionModel()

    @Keep
    data class Emoji(val content: String) : PredictionModel()

    @Keep
    data class Search(val brand: String, val url: String, val provider: String) : PredictionModel()

    @Keep
    data class Service(
        val type: PredictionModelType,
        val displayText: String,
        val triggerData: String,
        val term: String,
    ) : PredictionModel()
}
