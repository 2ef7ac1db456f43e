package pelnoto

import app.licensing.ConfigurationEvent2
import app.licensing.ConfigurationState

/**
 * What a Barcode Link session's configuration came to.
 */
sealed class ConfigResult {
    /**
     * The session's configuration: its state, its scanning mode (Clear: each code is sent at once;
     * Save/Refresh: codes are collected in a list), and the barcode regex, transformation JSON and
     * symbology settings JSON it sent.
     */
    data class Loaded(
        val state: ConfigurationState,
        val mode: ConfigurationEvent2,
        val regexValidation: String?,
        val transformation: String?,
        val symbologies: String?,
    ) : ConfigResult()
}
