package keyboard.config.repository

/**
 * Keyboard SDK license credentials.
 */
object LicenseCredentials {

    /**
     * Sent to the keyboard SDK as its licence key by LicenseConfigurationProviderImpl.
     */
    val licenseId: String = "LICENSE_ID_PLACEHOLDER"

    val licenseKey: String =
        "LICENSE_KEY_PLACEHOLDER"
}
