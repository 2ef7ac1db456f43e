package app.parser2

import com.belritra.datacapture.parser.ParserDataFormat
import parser.cache.DataParser
import app.json.JsonValue
import capture.DataCaptureContext
import mode.ClearableModeBridge

/**
 * ParserCache interface is used to create and cache [DataParser] objects for later reuse.
 */
interface ParserCache : ClearableModeBridge {
    /**
     * Should create new instance of [DataParser] specified by the [dataFormat] and [dataCaptureContext].
     * @param dataCaptureContext the context to which the newly created parser should be assigned.
     * @param dataFormat the format of the data to be parsed.
     */
    fun create(
        dataCaptureContext: DataCaptureContext,
        dataFormat: ParserDataFormat
    ): DataParser

    /**
     * Should update the given [parser]s state from the [json].
     * @param parser Instance of the parser, which state should be updated.
     * @param json contains a json representation of the parser.
     */
    fun update(parser: DataParser, json: JsonValue)
}
