package pelnoto.model

import app.licensing.ConfigurationEvent2
import app.licensing.ConfigurationState

/** What a Barcode Link message yields: the configuration that the connected web page sends. */
sealed interface ConfigResult {
    data class Configuration(
        val event: ConfigurationEvent2,
        val listBehavior: ConfigurationState,
        val barcodeRegexValidation: String?,
        val barcodeTransformations: String?,
        val licenseKey: String,
        val symbologies: String,
    ) : ConfigResult
}
