package co.quavinia.syremex.core.bus.events

/**
 * Suggestions and predictions as the engine reports them, before the top bar filters them.
 */
sealed class PredictionEvent {
    data class Suggestions(val suggestions: List<String>, val selectedIndex: Int, val type: Int) : PredictionEvent()
    data class HighlightSuggestions(val typedWord: String?, val predictions: String?) : PredictionEvent()
    /**
     * Each word with its word type id.
     */
    data class CurrentWordPredictions(val predictions: List<Pair<String, Int>>) : PredictionEvent()
}
