/*
 * Wraps a bridge in a no-argument function that returns it unchanged.
 */
package app.keyboard.suppliers

internal class DeserializerHolder(private val deserializer: DorviFenDeserializerBridge) : () -> Any {
    override fun invoke() = deserializer
}
