/*
 * Outcome for a 3xx or 4xx reply, carrying the decoded response body.
 */
package activation.client

data class InvalidResult(val message: String) : ActivationNetworkState() {
    override fun toString(): String = "Invalid(message=$message)"
}
