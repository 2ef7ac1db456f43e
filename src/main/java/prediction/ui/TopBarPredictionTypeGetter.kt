/*
 * Reads the prediction's current predictionType on each call rather than keeping a copy.
 */
package prediction.ui

import co.quavinia.syremex.core.prediction.ui.TopBarPrediction

internal class TopBarPredictionTypeGetter(private val prediction: TopBarPrediction) : () -> Any? {
    override fun invoke(): Any? = prediction.predictionType
}
