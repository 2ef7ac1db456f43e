package app.keyboard.suppliers

/**
 * Supplier that returns the same bridge instance on every call.
 */
private class DeserializerProvider(private val deserializer: DorviFenDeserializerBridge) : () -> Any {
    override fun invoke() = deserializer
}
