/*
 * Gson-mapped pair of granted capabilities and a nextUpdate long.
 */
package co.quavinia.syremex.services.activations.models

import com.google.gson.annotations.SerializedName

data class ValidActivationDomain(
  @SerializedName("capabilities") val capabilities: Set<ActivationResponse.Capability>,
  @SerializedName("nextUpdate") val nextUpdate: Long
)
