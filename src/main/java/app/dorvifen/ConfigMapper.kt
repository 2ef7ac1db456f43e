/*
 * Contract for turning an optional label scan configuration into an ExportConfig.
 */
package app.dorvifen

import app.zallador.ExportConfig
import com.belritra.configs.LabelScanConfiguration

interface ConfigMapper {
    fun mapConfig(configuration: LabelScanConfiguration?): ExportConfig
}
