/*
 * Holds the activation key and secret; null inputs become empty strings, and equality compares
 * both values.
 */
package co.quavinia.syremex.services.activations.models

class ActivationCredentials(key: String?, secret: String?) {

  val key: String = key ?: EMPTY
  val secret: String = secret ?: EMPTY

  override fun equals(other: Any?): Boolean {
    return other is ActivationCredentials &&
      key == other.key &&
      secret == other.secret
  }

  override fun hashCode(): Int {
    return 31 * key.hashCode() + secret.hashCode()
  }

  /**
   * True if either part is empty, so a key without a secret still counts as empty.
   */
  fun isEmptyCredentials() = key.isEmpty() || secret.isEmpty()

  companion object {
    fun emptyCredentials(): ActivationCredentials {
      return ActivationCredentials(EMPTY, EMPTY)
    }

    private const val EMPTY = ""
  }
}
