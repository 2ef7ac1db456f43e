/*
 * Reports the prediction's word with its press position to the listener; nothing happens when
 * either the word or the listener is null.
 */
package prediction.ui

import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.prediction.strategy.PredictionListener
import co.quavinia.syremex.core.prediction.ui.WordPrediction

internal class WordClickHandler(private val prediction: WordPrediction, private val listener: PredictionListener?) : (PressPosition) -> Unit {
    override fun invoke(pressPosition: PressPosition) {
        prediction.word?.let {
            listener?.wordClickedWithPosition(it, pressPosition)
        }
    }
}
