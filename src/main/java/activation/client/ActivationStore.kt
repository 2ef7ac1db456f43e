package activation.client

import co.quavinia.syremex.services.activations.models.ActivationCredentials
import co.quavinia.syremex.services.activations.models.ValidActivationDomain

/**
 * Keeps the last valid activation per set of credentials.
 */
interface ActivationStore {
    fun load(credentials: ActivationCredentials): ValidActivationDomain?
    fun save(credentials: ActivationCredentials, lastActivation: ValidActivationDomain)
    fun delete(credentials: ActivationCredentials)
}
