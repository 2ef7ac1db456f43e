/*
 * Outcome for 1xx replies and codes of 500 and above, carrying the decoded body.
 */
package activation.client

data class UnknownResult(val message: String) : ActivationNetworkState() {
    override fun toString(): String = "Unknown(message=$message)"
}
