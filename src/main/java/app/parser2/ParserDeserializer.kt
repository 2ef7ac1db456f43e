package app.parser2

import com.belritra.datacapture.parser.ParserDataFormat
import com.belritra.datacapture.parser.internal.module.serialization.NativeParserDeserializer
import parser.cache.DataParser
import app.json.JsonValue
import capture.DataCaptureContext
import mode.ClearableModeBridge
import java.lang.ref.WeakReference

/**
 * Deserializes [DataParser] objects from serialized json data.
 *
 * The [ParserCache] set with the [setCache] method is used to create and update the parsers during deserialization.
 */
class ParserDeserializer internal constructor(
    impl: NativeParserDeserializer
) {
    private var listener: ParserDeserializerListener? = null
    private val bridge = ParserDeserializerBridge(impl)

    /**
     * The order matters. The bridge learns its deserializer first, and a default cache is
     * installed, so a cache is always set before parse runs.
     */
    init {
        setDeserializer(this)
        setCache(
            SimpleParserCache()
        )
        // The native listener reaches this object only through weak references, in both the
        // wrapper and DeserializerListener, so registering it does not keep the deserializer
        // alive.
        impl.setListener(
            DeserializerListener(
                WeakDeserializerListener(this),
                this
            )
        )
    }

    /**
     * Sets up the [ParserDeserializer] with a default [ParserCache] implementation.
     */
    constructor() : this(NativeParserDeserializer.create())

    /**
     * Deserializes data capture context model objects from serialized json data and returns an instance of
     * DataParser which can be used for parsing the data.
     */
    fun parse(dataCaptureContext: DataCaptureContext, jsonData: String): DataParser {
        return bridge.parse(dataCaptureContext, jsonData)
    }

    /**
     * Sets the ParserDeserializer that is passed to the listener notifications.
     *
     * @param deserializer the deserializer.
     */
    internal fun setDeserializer(deserializer: ParserDeserializer) {
        bridge.setDeserializer(deserializer)
    }

    /**
     * Gets the currently set ParserDeserializerListener.
     *
     * @return the listener.
     */
    fun getListener(): ParserDeserializerListener? {
        return listener
    }

    /**
     * Sets the ParserDeserializerListener that receives deserialization events.
     *
     * @param listener the listener, or null to stop receiving events.
     */
    fun setListener(listener: ParserDeserializerListener?) {
        this.listener = listener
    }

    /**
     * Gets the currently set ParserCache.
     *
     * @return the cache.
     */
    fun getCache(): ParserCache {
        return bridge.getHelper()
    }

    /**
     * Deserializes data capture context model objects from serialized json data and returns an instance of
     * DataParser which can be used for parsing the data. Clears the cache after deserialization.
     */
    fun parseAndClear(dataCaptureContext: DataCaptureContext, jsonData: String): DataParser {
        val result = parse(dataCaptureContext, jsonData)
        // The cache is cleared only after parse returns, so the parser is still returned to the
        // caller.
        getCache().clear()

        return result
    }

    /**
     * Sets the ParserCache used to create and update parsers during deserialization.
     *
     * @param cache the cache.
     */
    fun setCache(cache: ParserCache) {
        bridge.setHelper(cache)
    }

    /**
     * Reads the current listener when each event arrives, so a listener set later still gets
     * events. Events are dropped once the owner is collected or while no listener is set.
     */
    private class WeakDeserializerListener(
        owner: ParserDeserializer
    ) : ParserDeserializerListener {
        private val weakDeserializer: WeakReference<ParserDeserializer> =
            WeakReference(owner)

        override fun onFinished(
            deserializer: ParserDeserializer,
            parser: DataParser,
            json: JsonValue
        ) {
            weakDeserializer.get()?.getListener()?.onFinished(deserializer, parser, json)
        }

        override fun onStarted(
            deserializer: ParserDeserializer,
            parser: DataParser,
            json: JsonValue
        ) {
            weakDeserializer.get()?.getListener()?.onStarted(deserializer, parser, json)
        }
    }

    /**
     * Keeps only the most recently created parser: each create replaces it, clear drops it, and
     * update does nothing.
     */
    class SimpleParserCache : ParserCache, ClearableModeBridge {
        private var dataParser: DataParser? = null

        override fun clear() {
            dataParser = null
        }

        override fun create(
            dataCaptureContext: DataCaptureContext,
            dataFormat: ParserDataFormat
        ): DataParser {
            val dataParser = DataParser.create(dataCaptureContext, dataFormat)
            this.dataParser = dataParser
            return dataParser
        }

        override fun update(parser: DataParser, json: JsonValue) {}
    }
}
