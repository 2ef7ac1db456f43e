/*
 * Wraps a value in a JSON object with the owner's key under "key", then hands it to the owner's
 * writer.
 */
package app.overlay5

import org.json.JSONObject

internal class JsonValueSink(
    private val owner: KeyedJsonWriter,
) : ScanResult2 {
    override fun accept(value: Any?) {
        val message =
            JSONObject().run {
                put("key", owner.key)
                put("value", value)
            }
        owner.write(message)
    }
}
