/*
 * Connects ParserDeserializer to the native deserializer. parse registers the caller's context
 * proxy, converts the JSON string and asks the native side to build a parser. It then returns the
 * DataParser proxy that the helper registered during that build. setHelper and getHelper translate
 * between a ParserCache and the native helper wrapper, using the proxy cache in both directions.
 */
package app.parser2

import com.belritra.datacapture.core.internal.module.serialization.NativeDataCaptureComponentDeserializer
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext
import com.belritra.datacapture.parser.internal.module.NativeParser
import com.belritra.datacapture.parser.internal.module.serialization.NativeParserDeserializer
import parser.cache.DataParser
import capture.DataCaptureContext
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import conversion.NativeJsonConverter

internal class ParserDeserializerBridge(
    private val nativeDeserializer: NativeParserDeserializer,
    private val proxyCache: ProxyCache = globalProxyCache()
) {
    private var deserializer: ParserDeserializer? = null
    private val componentDeserializer: NativeDataCaptureComponentDeserializer =
        nativeDeserializer.asComponentDeserializer()

    fun parse(dataCaptureContext: DataCaptureContext, jsonData: String): DataParser {
        val nativeDataCaptureContext = dataCaptureContext.getNativeContext()
        // Registering the context here lets ParserDeserializerHelper.createParser reuse this same
        // DataCaptureContext instead of converting the native one.
        proxyCache.put(
            NativeDataCaptureContext::class,
            null,
            nativeDataCaptureContext,
            dataCaptureContext
        )
        val jsonValue = NativeJsonConverter.toNativeJsonValue(jsonData)

        val nativeDataParser: NativeParser =
            nativeDeserializer.parserFromJson(nativeDataCaptureContext, jsonValue)

        // The proxy was put by ParserDeserializerHelper.createParser during parserFromJson, so
        // this lookup must follow that call.
        return proxyCache.get(NativeParser::class, null, nativeDataParser) as DataParser
    }

    fun setDeserializer(deserializer: ParserDeserializer) {
        this.deserializer = deserializer
    }

    fun getHelper(): ParserCache {
        val cache = nativeDeserializer.getHelper()
        // Maps the native helper back to the ParserCache key it was stored under in setHelper.
        return proxyCache.resolveKey(
            ParserCache::class,
            cache
        ) as ParserCache
    }

    fun setHelper(cache: ParserCache) {
        // Keyed by the cache, so setting the same cache again reuses the existing helper wrapper
        // instead of creating another.
        val helper: ParserDeserializerHelper = proxyCache.getOrPut(
            ParserCache::class,
            null,
            cache
        ) {
            ParserDeserializerHelper(cache)
        }
        nativeDeserializer.setHelper(helper)
    }
}
