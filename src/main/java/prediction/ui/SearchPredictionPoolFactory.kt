/*
 * Supplies a new SearchPredictionPool on every call, so pools are never shared.
 */
package prediction.ui

import co.quavinia.syremex.core.prediction.ui.SearchPredictionPool

internal object SearchPredictionPoolFactory : () -> SearchPredictionPool {
    override fun invoke(): SearchPredictionPool = SearchPredictionPool()
}
