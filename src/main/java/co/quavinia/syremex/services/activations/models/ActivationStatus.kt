/*
 * Activation state: Valid carries a capability set, while Invalid keeps the base capabilities
 * value of null.
 */
package co.quavinia.syremex.services.activations.models

sealed class ActivationStatus {
  data class Valid(override val capabilities: Set<ActivationResponse.Capability>) : ActivationStatus()
  object Invalid : ActivationStatus()

  open val capabilities: Set<ActivationResponse.Capability>? = null

  /**
   * Any two Invalid values are equal, and two Valid values are equal when their capability sets
   * match.
   */
  override fun equals(other: Any?): Boolean {
    return this is Valid && other is Valid && capabilities == other.capabilities
        || this is Invalid && other is Invalid
  }
}
