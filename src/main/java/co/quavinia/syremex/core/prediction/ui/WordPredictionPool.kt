package co.quavinia.syremex.core.prediction.ui

import android.content.Context

import androidx.annotation.Keep

import co.quavinia.syremex.core.prediction.model.PredictionModel
import co.quavinia.syremex.core.prediction.strategy.PredictionListener

@Keep
class WordPredictionPool {

    companion object {
        @JvmStatic
        val instance: WordPredictionPool by lazy { WordPredictionPool() }
    }

    private val availablePredictions = mutableListOf<WordPrediction>()

    /**
     * Pooled views have their word cleared so they never show stale text.
     */
    fun addPredictionToPool(wordPrediction: WordPrediction) {
        wordPrediction.clearWord()
        availablePredictions.add(wordPrediction)
    }

    // Reuses a released prediction view when one is available
    fun getPrediction(context: Context, word: PredictionModel.Word, listener: PredictionListener?): WordPrediction {
        // The oldest released view is reused first. A reused view keeps the listener it was built
        // with; the listener argument only applies to new views.
        return if (availablePredictions.isEmpty()) {
            WordPrediction(context, word, listener)
        } else {
            availablePredictions.removeAt(0).also {
                it.updateWord(word)
            }
        }
    }

    fun clear() {
        availablePredictions.clear()
    }
}
