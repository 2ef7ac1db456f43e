package prediction

import co.quavinia.syremex.core.prediction.strategy.PredictionStrategy

/**
 * Holds the configured prediction strategy and whether the top bar has given it its containers
 * yet; strategy calls wait until it has.
 */
class PredictionBridge(val strategy: PredictionStrategy) {
    var initialized = false
}
