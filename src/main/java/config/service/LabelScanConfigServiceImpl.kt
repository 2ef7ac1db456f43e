/*
 * Reads the label scan settings from the current config by turning its labelScan Gson object back
 * into text and decoding that text with kotlinx serialization.
 */
package config.service

import com.google.gson.JsonObject
import com.belritra.configs.LabelScanConfiguration
import kotlinx.serialization.json.Json

class LabelScanConfigServiceImpl(private val json: Json, private val configService: ConfigService):
    LabelScanConfigProvider {

    private fun parseConfig(jsonElement: JsonObject): LabelScanConfiguration? {
        try {
             return json.decodeFromString<LabelScanConfiguration>(
                 jsonElement.toString()
             )
        } catch (th: Throwable) {
            return null
        }
    }

    /**
     * A missing config, a missing labelScan or a failed parse all fall back to a default
     * LabelScanConfiguration.
     */
    override suspend fun getLabelScanConfiguration(): LabelScanConfiguration {
        val preset = configService.getConfig()
        return preset?.run {
            labelScan?.run {
                parseConfig(this)
            }
        } ?: LabelScanConfiguration()
    }
}
