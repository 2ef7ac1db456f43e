/*
 * Supplies a new WordPredictionPool on every call, so pools are never shared.
 */
package prediction.ui

import co.quavinia.syremex.core.prediction.ui.WordPredictionPool

internal object WordPredictionPoolFactory : () -> WordPredictionPool {
    override fun invoke(): WordPredictionPool = WordPredictionPool()
}
