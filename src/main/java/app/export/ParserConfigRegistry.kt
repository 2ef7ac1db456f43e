/*
 * Builds a JSON settings object for a parser type, creates a DataParser from it with the capture
 * context, and stores it in a map. createParser only returns parsers stored there, so
 * configureParser must run for a type before that type is requested.
 */
package app.export

import app.barcode.format.ParserRepository
import com.belritra.datacapture.core.capture.DataCaptureContext
import kotlinx.serialization.json.JsonObject as ParserOptions
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.belritra.configs.ParserType
import parser.cache.DataParser

class ParserConfigRegistry : ParserRepository {

private companion object

/**
 * Holds at most one parser per type; configuring the same type again replaces the earlier parser.
 */
private val parsers = mutableMapOf<ParserType, DataParser>()

// Data format name used in the parser's JSON settings.
private fun getDataFormatName(parserType: ParserType): String {
return when (parserType) {
ParserType.GS1 -> "gs1ai"
ParserType.HIBC -> "hibc"
ParserType.IATA_BCBP -> "iata_bcbp"
ParserType.SWISS_QR -> "swissqr"
ParserType.VIN -> "vin"
}
}

@Throws(UnsupportedOperationException::class)
override fun configureParser(context: DataCaptureContext, parserType: ParserType, parserConfig: ParserOptions?) {

val json = buildJsonObject {
put("type", "parser")
put("dataFormat", getDataFormatName(parserType))

// The options key is left out when parserConfig is null; for example, GS1 with no config gives
// {"type":"parser","dataFormat":"gs1ai"}.
if (parserConfig != null) {
put("options", parserConfig)
}
}.toString()

parsers[parserType] = DataParser.createFromJson(context, json)
}

override fun createParser(type: ParserType): DataParser {
return parsers[type] ?: throw IllegalStateException("Parser not configured")
}
}
