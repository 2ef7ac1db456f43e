package app.export

import app.barcode.format.ParserRepository
import app.json.KeyboardFieldActionMap
import app.json.ParserOptions
import app.json.putString
import com.belritra.configs.ParserType
import parser.cache.DataParser

class ParserConfigRegistry : ParserRepository {

private companion object

/**
 * One parser per type; configuring a type again replaces the previous parser.
 */
private val parsers = mutableMapOf<ParserType, DataParser>()

// Data format name used in the parser's JSON settings.
private fun getDataFormatName(parserType: ParserType): String {
// An exhaustive when, so a new ParserType will not compile until it is mapped here.
return when (parserType) {
ParserType.GS1 -> "gs1ai"
ParserType.HIBC -> "hibc"
ParserType.IATA_BCBP -> "iata_bcbp"
ParserType.SWISS_QR -> "swissqr"
ParserType.VIN -> "vin"
}
}

@Throws(UnsupportedOperationException::class)
override fun configureParser(context: v7.d_2, parserType: ParserType, parserConfig: ParserOptions?) {

val json = KeyboardFieldActionMap().apply {
putString("type", "parser")
putString("dataFormat", getDataFormatName(parserType))

// The options key is omitted entirely when no config is given.
if (parserConfig != null) {
putElement("options", parserConfig)
}
}.build().toString()

parsers[parserType] = DataParser.createFromJson(context, json)
}

override fun createParser(type: ParserType): DataParser {
// Only types already passed to configureParser succeed.
return parsers[type] ?: throw IllegalStateException("Parser not configured")
}
}
