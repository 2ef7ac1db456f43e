/*
 * Pushes the keyboard's current capability configuration to each subsystem in a fixed order: the
 * API manager, then the activations manager with credentials from the license, then the language
 * manager. Whether the API wrapper needs a reload is checked first, against the configuration as
 * it is before the update.
 */
package app.input

import co.quavinia.syremex.core.keyboard.KeyboardManager
import co.quavinia.syremex.services.activations.models.ActivationCredentials

internal class ConfigurationRefresher(
    private val keyboard: KeyboardManager
): () -> Unit {

    override fun invoke() {
        val needsReload = keyboard.apiManager.run {
            wrapper.requiresReload(
                keyboard.getCapabilityConfiguration()
            )
        }
        val managedSwitch = keyboard.genericDataManager.status
        val isGenericDataManagerEnabled = managedSwitch.enabled
        // When a reload is needed and the generic data manager is enabled, that manager is started
        // before the API and activation updates and stopped right after them.
        if (needsReload && isGenericDataManagerEnabled) {
            keyboard.genericDataManager.start()
        }
        keyboard.apiManager.updateConfiguration(
            keyboard.getCapabilityConfiguration(),
            keyboard.keyboardController.dimensions,
        )
        keyboard.activationsController.activationsManager.onConfigurationChanged(
            keyboard.configuration.run {
                ActivationCredentials(
                    license.licenseKey,
                    license.licenseSecret,
                )
            },
            "4.15.3",
        )
        if (needsReload && isGenericDataManagerEnabled) {
            keyboard.genericDataManager.stop()
        }
        keyboard.languageManager.applyConfiguration(
            keyboard.getCapabilityConfiguration()
        )
    }
}
