package keyboard.config.repository

/**
 * Keyboard SDK license credentials.
 */
object LicenseCredentials {

    /**
     * Sent to the keyboard SDK as userId by LicenseConfigurationProviderImpl.
     */
    val licenseId: String = "LICENSE_ID_PLACEHOLDER"

    val licenseKey: String =
        "LICENSE_KEY_PLACEHOLDER"
}
