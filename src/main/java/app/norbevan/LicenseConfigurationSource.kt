package app.norbevan

import co.quavinia.syremex.core.keyboard.KeyboardConfiguration

/**
 * Interface for obtaining the license configuration necessary for initializing and
 * operating the keyboard core.
 */
interface LicenseConfigurationSource {
    /**
     * Provides the [KeyboardConfiguration.LicenseConfiguration] required by the keyboard core.
     *
     * @return A [KeyboardConfiguration.LicenseConfiguration] object containing the license
     * information.
     */
    fun getLicenseConfiguration(): KeyboardConfiguration.LicenseConfiguration
}
