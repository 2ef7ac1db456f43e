package keyboard.config.repository

import app.norbevan.LicenseConfigurationSource
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration

class LicenseConfigurationProviderImpl(
    private val licenseProvider: LicenseCredentials,
) : LicenseConfigurationSource {

    /**
     * Built anew on each call; licenseId becomes the SDK's licence key and licenseKey its secret.
     */
    override fun getLicenseConfiguration(): KeyboardConfiguration.LicenseConfiguration {
        return KeyboardConfiguration.LicenseConfiguration(
            licenseKey = licenseProvider.licenseId,
            licenseSecret = licenseProvider.licenseKey,
        )
    }
}
