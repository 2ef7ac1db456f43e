/*
 * Supplies a new ServicePredictionPool on every call, so pools are never shared.
 */
package prediction.ui

import co.quavinia.syremex.core.prediction.ui.ServicePredictionPool

internal object ServicePredictionPoolFactory : () -> ServicePredictionPool {
    override fun invoke(): ServicePredictionPool = ServicePredictionPool()
}
