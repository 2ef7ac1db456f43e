/*
 * Outcome for a 2xx reply, holding the response that Gson parsed from the JSON body.
 */
package activation.client

import co.quavinia.syremex.services.activations.models.ActivationResponse

data class ValidResult(val response: ActivationResponse) : ActivationNetworkState() {
    override fun toString(): String = "Valid(response=$response)"
}
