package scanner.config

import com.belritra.configs.Config
import pelnoto.model.ConfigResult

/**
 * The configuration a scan session runs with: the app's general config, or the one a Barcode Link
 * session sent.
 */
sealed interface ScannerConfig {
    data class General(val config: Config) : ScannerConfig

    data class PelnoTo(val config: ConfigResult.Configuration) : ScannerConfig
}
