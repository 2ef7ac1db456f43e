package app.barcode.format

import app.barcode2.BarcodeResult
import com.belritra.datacapture.barcode.data.SymbologyDescription
import app.transformation.Transformation
import app.transformation.TransformationData
import com.belritra.configs.ParsedValue
import com.belritra.configs.ValueType
import parser.cache.ParsedData

class ParserValueUseCase(
    private val parserRepository: ParserRepository,
    private val timeFormatterRepository: ScanToFileFormatter,
    private val scanToFileConfigUseCase: ScanToFileConfigUseCase,
) {

    /**
     * Extracts a value from the parsed data by following a dot-separated key path.
     * The first segment selects the parsed field, and each segment after the
     * first is used to index into the previous result.
     *
     * Along the way additional keys can be
     * used to access fields from map, list or arrays.
     *
     * e.g. "nested.keys.0.key"
     *
     *  will access first item of keys array from the nested namespace.
     */
    private suspend fun getData(
        parsedValue: ParsedValue.ParsedValueParser,
        parsedData: ParsedData,
    ): Any? {
        val keys = parsedValue.keys.split(".")

        // If the first field is missing, the value is null and any further key throws. A
        // non-numeric or out-of-range index also throws. getParserValue catches all of these as
        // null.
        var currentValue: Any? = parsedData.fieldsByName[keys.first()]?.value
        for (depth in 1 until keys.size) {
            val key = keys[depth]
            currentValue = when (currentValue) {
                is Map<*, *> -> (currentValue as Map<String, Any?>)[key]
                is List<*> -> currentValue[key.toInt()]
                is Array<*> -> currentValue[key.toInt()]
                else -> throw IllegalStateException(
                    "Error on keys specification"
                )
            }
        }

        // A null value type throws here, which the caller also turns into null.
        return when (parsedValue.valueType!!) {
            ValueType.AUTO -> currentValue
            ValueType.DATE -> formatDate(parsedValue, currentValue)
        }
    }

    /**
     * Formats a date value using the value's own pattern, the configured time format,
     * or a default ISO pattern, in that order.
     */
    private suspend fun formatDate(
        parsedValue: ParsedValue.ParsedValueParser,
        data: Any?,
    ): String? {
        val userPattern = parsedValue.timestampOptions?.format
        // Each step is wrapped so that a formatter failure or a null result falls through to the
        // next pattern.
        val formatted = runCatching {
            userPattern?.let { timeFormatterRepository.formatData(data, it) }
        }.getOrNull()
        if (formatted != null) return formatted

        val configuredPattern = runCatching {
            timeFormatterRepository.formatData(data, scanToFileConfigUseCase.getTimeFormat())
        }.getOrNull()
        if (configuredPattern != null) return configuredPattern

        // This is the last fallback. If even this pattern fails, the result is null.
        return runCatching {
            timeFormatterRepository.formatData(data, "yyyy-MM-dd'T'HH:mm:ss'Z'")
        }.getOrNull()
    }

    private fun formatBarcodeValue(
        parsedValue: ParsedValue.ParsedValueTransformation,
        barcode: BarcodeResult,
    ): String? = runCatching {
        // Any failure while building or applying the transformation gives null, so the next entry
        // is tried.
        Transformation
            .fromJson(parsedValue.barcodeTransformations.toString())
            .transform(
                listOf(
                    TransformationData(
                        type = SymbologyDescription.create(barcode.barcodeSymbology).identifier,
                        data = barcode.barcodeData,
                        rawData = barcode.barcodeData,
                    )
                )
            ).data
    }.getOrNull()

    private suspend fun getValueFromBarcode(
        parsedValue: ParsedValue.ParsedValueParser,
        barcode: BarcodeResult,
    ): Any? {
        val parser = parserRepository.createParser(parsedValue.parserType)
        val parsedData = parser.parseString(barcode.barcodeData)
        return getData(parsedValue, parsedData)
    }

    suspend fun getParserValue(parsedValues: List<ParsedValue>, barcode: BarcodeResult): Any? {
        // Entries are tried in list order and the first non-null value wins. An empty list or
        // all-null results give null.
        for (parsedValue in parsedValues) {
            val value = when (parsedValue) {
                is ParsedValue.ParsedValueParser -> runCatching {
                    getValueFromBarcode(parsedValue, barcode)
                }.getOrNull()

                is ParsedValue.ParsedValueTransformation ->
                    formatBarcodeValue(parsedValue, barcode)
            }
            if (value != null) return value
        }
        return null
    }

    companion object
}
