/*
 * Wraps ActivationsManager.onUpdate as an (ActivationNetworkState) -> Unit function object,
 * forwarding each state it receives.
 */
package activation.client

import co.quavinia.syremex.services.activations.ActivationsManager

class OnUpdateFunction(
    private val manager: ActivationsManager
) : (ActivationNetworkState) -> Unit {
    override fun invoke(state: ActivationNetworkState) = manager.onUpdate(state)
}
