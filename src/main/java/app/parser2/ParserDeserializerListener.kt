package app.parser2

import parser.cache.DataParser
import app.json.JsonValue

/**
 * Listener for the [ParserDeserializer] class. Use this class to be notified
 * when the events happen and related to the [ParserDeserializer] class.
 */
interface ParserDeserializerListener {
    /** Notifies the listener that the deserialization of a model has finished. */
    fun onFinished(deserializer: ParserDeserializer, parser: DataParser, json: JsonValue)

    /** Notifies the listener that the deserialization of a model is about to start. */
    fun onStarted(deserializer: ParserDeserializer, parser: DataParser, json: JsonValue)
}
