/*
 * Turns native parser deserialization callbacks into ParserDeserializerListener calls. Each
 * callback first checks that the owning ParserDeserializer is still reachable. It then maps the
 * native deserializer, parser and JSON value to their proxies through the proxy cache and forwards
 * them. The owner is held only weakly, so this listener, once registered with the native
 * deserializer, does not keep it reachable.
 */
package app.parser2

import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue
import com.belritra.datacapture.parser.internal.module.NativeParser
import com.belritra.datacapture.parser.internal.module.serialization.NativeParserDeserializer
import com.belritra.datacapture.parser.internal.module.serialization.NativeParserDeserializerListener
import parser.cache.DataParser
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import conversion.NativeJsonConverter
import java.lang.ref.WeakReference

internal class DeserializerListener(
    private val listener: ParserDeserializerListener,
    deserializer: ParserDeserializer,
    private val proxyCache: ProxyCache = globalProxyCache()
) : NativeParserDeserializerListener() {
    private val owner: WeakReference<ParserDeserializer> = WeakReference(deserializer)

    override fun onParserDeserializationFinished(
        deserializer: NativeParserDeserializer,
        parser: NativeParser,
        json: NativeJsonValue
    ) {
        // If the owner has been collected, the event is dropped and the listener is not called.
        owner.get()?.let {
            // On a cache miss, the owner itself (the `it` of `let`) is stored as the proxy for
            // this native deserializer, so later events reuse the same object.
            val deserializerProxy = proxyCache.getOrPut(
                NativeParserDeserializer::class, null, deserializer
            ) {
                it
            } as ParserDeserializer
            // Relies on the NativeParser-to-DataParser entry that
            // ParserDeserializerHelper.createParser puts while the parser is being built.
            val parserProxy = proxyCache.get(NativeParser::class, null, parser) as DataParser
            // Each native JSON value is converted only once; repeated events for the same value
            // get the cached JsonValue.
            val jsonValue = proxyCache.getOrPut(
                NativeJsonValue::class, null, json
            ) {
                NativeJsonConverter.toJsonValue(json)
            }
            listener.onFinished(deserializerProxy, parserProxy, jsonValue)
        }
    }

    /**
     * Uses the same proxy mapping as the finished callback, but notifies onStarted instead.
     */
    override fun onParserDeserializationStarted(
        deserializer: NativeParserDeserializer,
        parser: NativeParser,
        json: NativeJsonValue
    ) {
        owner.get()?.let {
            val deserializerProxy = proxyCache.getOrPut(
                NativeParserDeserializer::class, null, deserializer
            ) {
                it
            } as ParserDeserializer
            val parserProxy = proxyCache.get(NativeParser::class, null, parser) as DataParser
            val jsonValue = proxyCache.getOrPut(
                NativeJsonValue::class, null, json
            ) {
                NativeJsonConverter.toJsonValue(json)
            }
            listener.onStarted(deserializerProxy, parserProxy, jsonValue)
        }
    }
}
