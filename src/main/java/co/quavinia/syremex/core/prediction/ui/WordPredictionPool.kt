package co.quavinia.syremex.core.prediction.ui

import android.content.Context

import androidx.annotation.Keep

import co.quavinia.syremex.core.prediction.model.PredictionModel
import co.quavinia.syremex.core.prediction.strategy.PredictionListener
import prediction.ui.PressTouchListener
import prediction.ui.WordClickHandler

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
        // The oldest released view is reused first, and its taps go to the listener given now.
        return if (availablePredictions.isEmpty()) {
            WordPrediction(context, word, listener)
        } else {
            availablePredictions.removeAt(0).also {
                it.setOnTouchListener(PressTouchListener(WordClickHandler(it, listener)))
                it.updateWord(word)
            }
        }
    }

    fun clear() {
        availablePredictions.clear()
    }
}
