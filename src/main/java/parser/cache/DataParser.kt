package parser.cache

import com.belritra.datacapture.parser.ParserDataFormat
import com.belritra.datacapture.parser.ParserException
import com.belritra.datacapture.parser.internal.module.NativeParser
import com.belritra.datacapture.parser.internal.module.NativeParserDataFormat
import com.belritra.datacapture.core.capture.DataCaptureContext as d_2
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext
import com.belritra.datacapture.parser.internal.module.ParserLibrary

/**
 * Parses structured data.
 */
class DataParser internal constructor(
    impl: NativeParser
) {

    /**
     * Creates and initializes a new DataParser instance.
     *
     * @param dataCaptureContext A DataCaptureContext instance to work with.
     * @param dataFormat The data format to be parsed.
     *
     * @throws UnsupportedOperationException when the parser cannot be created for the data format.
     *
     * @return `DataParser` instance.
     */
    companion object {
        /**
         * Converts the public format to its native enum, so both creation paths share one failure
         * check.
         */
        fun create(dataCaptureContext: d_2, dataFormat: ParserDataFormat): DataParser {
            return createNative(dataCaptureContext, dataFormat._toNativeEnum())
        }

        fun createNative(
            dataCaptureContext: d_2,
            dataFormat: NativeParserDataFormat
        ): DataParser {
            // Native creation reports failure through ok() and error() instead of throwing; the
            // error text becomes the exception message.
            val parser = NativeParser.create(NativeDataCaptureContext(dataCaptureContext), dataFormat)

            if (parser.ok()) {
                return DataParser(parser.value())
            } else {
                throw UnsupportedOperationException(parser.error())
            }
        }

        /**
         * Creates a parser from a JSON string.
         * @param dataCaptureContext The DataCaptureContext instance to work with.
         * @param jsonData The JSON-formatted data to be deserialized into a DataParser instance.
         * @return The deserialized data parser instance connected to the provided DataCaptureContext.
         */
        fun createFromJson(dataCaptureContext: d_2, jsonData: String) =
            DataParser(ParserLibrary.parserFromJson(NativeDataCaptureContext(dataCaptureContext), jsonData))
    }

    private val proxy = ParserProxy(impl)

    internal val impl: NativeParser get() = proxy.impl

    /**
     * Parses bytes into a `ParsedData` object.
     * @param data The data to be parsed.
     * @return `ParsedData` Parser result.
     * @throws ParserException when the parsing fails. The ParserException object carries
     * information on the error.
     */
    fun parseBytes(data: ByteArray): ParsedData {
        // On failure, the native error's code, message and additional info all go into
        // ParserException.
        val parsed = impl.parseRawData(data)

        if (parsed.ok()) {
            return ParsedData(parsed.value())
        } else {
            val error = parsed.error()
            throw ParserException(error.code, error.message, error.additionalInfo)
        }
    }

    /**
     * Parses string data into a `ParsedData` object.
     * @param data The data to be parsed.
     * @return `ParsedData` Parser result.
     * @throws ParserException when the parsing fails. The ParserException object carries
     * information on the error.
     */
    fun parseString(data: String): ParsedData {
        // Same result handling as parseBytes, but the string goes to the native parser as given.
        val parsed = impl.parseString(data)

        if (parsed.ok()) {
            return ParsedData(parsed.value())
        } else {
            val error = parsed.error()
            throw ParserException(error.code, error.message, error.additionalInfo)
        }
    }
}
