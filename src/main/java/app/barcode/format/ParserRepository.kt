/*
 * Configures parsers for a capture context with optional JSON options, and creates a DataParser
 * for each ParserType, which ParserValueUseCase uses to parse barcode data.
 */
package app.barcode.format

import com.belritra.configs.ParserType
import parser.cache.DataParser
import com.belritra.datacapture.core.capture.DataCaptureContext
import kotlinx.serialization.json.JsonObject as ParserOptions

interface ParserRepository {
    fun configureParser(
        context: DataCaptureContext,
        parserType: ParserType,
        parserConfig: ParserOptions?
    )

    fun createParser(type: ParserType): DataParser
}
