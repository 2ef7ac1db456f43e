/*
 * Holds one process-wide integration; reading it before initialise throws, and a second initialise
 * replaces the first.
 */
package co.quavinia.syremex.core.keyboard.inapp

object InAppKeyboardSDK {
	var integration: InAppKeyboardIntegration? = null
		get() {
			return field ?: throw Exception("InAppKeyboardSDK has not been initialised")
		}

	fun initialise(integration: InAppKeyboardIntegration) {
		this.integration = integration
	}
}
