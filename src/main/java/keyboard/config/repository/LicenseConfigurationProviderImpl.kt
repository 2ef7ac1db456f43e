package keyboard.config.repository

import app.norbevan.LicenseConfigurationSource
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration

class LicenseConfigurationProviderImpl(
    private val licenseProvider: LicenseCredentials,
) : LicenseConfigurationSource {

    /**
     * Built anew on each call; licenseId becomes the SDK's userId field.
     */
    override fun getLicenseConfiguration(): KeyboardConfiguration.LicenseConfiguration {
        return KeyboardConfiguration.LicenseConfiguration(
            userId = licenseProvider.licenseId,
            licenseKey = licenseProvider.licenseKey,
        )
    }
}
