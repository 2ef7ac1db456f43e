/*
 * Native-side helper that routes parser creation and updates to a ParserCache. createParser
 * resolves the context proxy, converts the data format and lets the cache create the DataParser.
 * It then registers that parser in the proxy cache in both directions, so later native callbacks
 * can find the proxy. updateParserFromJson maps the native parser and JSON back to proxies and
 * passes them to the cache.
 */
package app.parser2

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue
import com.belritra.datacapture.parser.internal.module.NativeParser
import com.belritra.datacapture.parser.internal.module.NativeParserDataFormat
import com.belritra.datacapture.parser.internal.module.serialization.NativeParserDeserializerHelper
import parser.ParserDataConverter
import parser.cache.DataParser
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import conversion.NativeJsonConverter

internal class ParserDeserializerHelper(
    private val cache: ParserCache,
    private val proxyCache: ProxyCache = globalProxyCache()
) : NativeParserDeserializerHelper() {
    override fun createParser(context: NativeDataCaptureContext, dataFormat: NativeParserDataFormat): NativeParser {
        // Normally finds the context that ParserDeserializerBridge.parse registered; it converts
        // the native context only if none is cached.
        val dataCaptureContext = proxyCache.getOrPut(
            NativeDataCaptureContext::class, null, context
        ) {
            NativeJsonConverter.toDataCaptureContext(context)
        }
        val convertedDataFormat = ParserDataConverter.convertFormat(dataFormat)
        val parser = cache.create(dataCaptureContext, convertedDataFormat)
        // Two entries are put: DataParser to native and native to DataParser. The second is what
        // parse and the listener callbacks look up.
        proxyCache.put(DataParser::class, null, parser, parser.getImpl())
        val nativeParser = parser.getImpl()
        proxyCache.put(NativeParser::class, null, nativeParser, parser)
        return nativeParser
    }

    override fun updateParserFromJson(parser: NativeParser, json: NativeJsonValue) {
        // Expects a parser that createParser has already registered.
        val parserProxy = proxyCache.get(NativeParser::class, null, parser) as DataParser
        // The JSON is converted only once per native value and then reused from the cache.
        val jsonValue = proxyCache.getOrPut(
            NativeJsonValue::class, null, json
        ) {
            NativeJsonConverter.toJsonValue(json)
        }
        cache.update(parserProxy, jsonValue)
    }
}
