package standard

import co.quavinia.syremex.core.engine.models.EngineEventsModel
import co.quavinia.syremex.core.prediction.model.PredictionModel
import co.quavinia.syremex.core.prediction.strategy.TripleContainerStrategy
import co.quavinia.syremex.core.prediction.ui.NextServicePrediction

/**
 * The default prediction strategy: words, emoji and searches in the three containers, with no
 * service tiles.
 */
class SettingsAction : TripleContainerStrategy() {
    override fun getNextServicePrediction(service: PredictionModel.Service): NextServicePrediction? = null

    override fun getNextServicePrediction(predictions: EngineEventsModel): NextServicePrediction? = null
}
