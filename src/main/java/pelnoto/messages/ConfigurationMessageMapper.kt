/*
 * Maps a MessageData whose event is "configuration" into a ConfigResult.Configuration by decoding
 * its JSON text and translating the mode and list behaviour strings; any other event yields null.
 * Decoding or translation failures throw to the caller instead of returning null.
 */
package pelnoto.messages

import app.licensing.ConfigurationEvent2
import app.licensing.ConfigurationState
import pelnoto.model.ConfigResult
import com.belritra.express.pelnoto.messages.data.PelnoToConfigurationDto
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class ConfigurationMessageMapper(private val json: Json) : MessageMapper {

    override fun convert(data: MessageData): ConfigResult? {
        return when (data.event) {
            "configuration" -> toConfiguration(data.plainMessage)
            else -> null
        }
    }

    private fun toConfiguration(plainMessage: String): ConfigResult.Configuration {
        val listDto = json.decodeFromString<PelnoToConfigurationDto>(plainMessage)
        val pelnoToMode = toPelnoToMode(listDto.pelnoToMode)
        val listSession = toListBehavior(listDto.listBehavior)

        return ConfigResult.Configuration(
            pelnoToMode,
            listSession,
            listDto.barcodeRegexValidation,
            listDto.barcodeTransformations?.toString(),
            listDto.licenseKey,
            listDto.symbologies.toString()
        )
    }

    /**
     * For example "continuousScanning" becomes ConfigurationEvent2.Clear; any other unknown string
     * throws IllegalStateException from error().
     */
    private fun toPelnoToMode(value: String): ConfigurationEvent2 =
        when (value) {
            "singleListBuilding" -> ConfigurationEvent2.Save
            "continuousScanning" -> ConfigurationEvent2.Clear
            "continuousListBuilding" -> ConfigurationEvent2.Refresh
            else -> error("unsupported")
        }

    /**
     * Matching is exact and case-sensitive, so "Unique" throws.
     */
    private fun toListBehavior(value: String): ConfigurationState =
        when (value) {
            "unique" -> ConfigurationState.Ready
            "count" -> ConfigurationState.Loading
            else -> error("unsupported")
        }
}
