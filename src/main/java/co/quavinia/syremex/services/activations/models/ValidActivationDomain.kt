package co.quavinia.syremex.services.activations.models

import F5.c_2

/**
 * Holds a set of capabilities together with the nextUpdate time.
 */
data class ValidActivationDomain(
  @c_2("capabilities") val capabilities: Set<ActivationResponse.Capability>,
  @c_2("nextUpdate") val nextUpdate: Long
)
