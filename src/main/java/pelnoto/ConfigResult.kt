package pelnoto

import app.licensing.ConfigurationState

/**
 * What a Barcode Link session's configuration came to.
 */
sealed class ConfigResult {
    /**
     * The session's configuration: its state, and the barcode regex, transformation JSON and
     * symbology settings JSON it sent.
     */
    data class Loaded(
        val state: ConfigurationState,
        val regexValidation: String?,
        val transformation: String?,
        val symbologies: String?,
    ) : ConfigResult()
}
