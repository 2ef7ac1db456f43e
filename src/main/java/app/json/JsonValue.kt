package app.json

import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue
import style.Brush

/**
 * Public wrapper over a native JSON value. Every call goes to one JsonValueImpl built from the
 * same native handle. Missing keys and wrong types are handled by that delegate.
 */
class JsonValue internal constructor(impl: NativeJsonValue) {

    /**
     * Created once per instance. This class keeps no other state.
     */
    private val delegate = JsonValueImpl(impl)

    /**
     * Parses the text with NativeJsonValue.fromString before wrapping it. Malformed input is
     * reported there, not here.
     */
    constructor(jsonData: String) : this(NativeJsonValue.fromString(jsonData))

    /**
     * defaultValue may be null but the return type is not. The delegate decides the result for an
     * absent key.
     */
    fun getJsonValue(key: String, defaultValue: JsonValue?): JsonValue {
        return delegate.getJsonValue(key, defaultValue)
    }

    fun getJsonObject(key: String): JsonValue {
        return delegate.getJsonObject(key)
    }

    fun getInteger(key: String): Int {
        return delegate.getInteger(key)
    }

    fun getFloat(key: String): Float {
        return delegate.getFloat(key)
    }

    fun getBrush(key: String): Brush {
        return delegate.getBrush(key)
    }

    /**
     * Returns the inner [NativeJsonValue] instance.
     */
    internal fun getNative(): NativeJsonValue {
        // Visible only inside this module, so callers outside it never get the native handle.
        return delegate.getNative()
    }

    /**
     * Get the JSON string content for the [JsonValue] instance.
     *
     * @return A [String] containing the JSON representation of the [JsonValue].
     */
    fun toJsonString(): String {
        return delegate.toJsonString()
    }

    /**
     * Returns the [String] value associated with the given key.
     *
     * @param key The key for which to retrieve the value.
     * @return a [String] representing the value of the key in this [JsonValue] instance.
     */
    fun optString(key: String): String {
        return delegate.optString(key)
    }

    /**
     * Returns the [String] value associated with the given key, or [defaultValue].
     *
     * @param key          The key for which to retrieve the value.
     * @param defaultValue The fallback value.
     * @return a [String] representing the value of the key in this [JsonValue] instance
     * or defaultValue.
     */
    fun optString(key: String, defaultValue: String): String {
        return delegate.optString(key, defaultValue)
    }

    /**
     * Returns the [JsonValue] value associated with the given key.
     *
     * @param key The key for which to retrieve the value.
     * @return a [JsonValue] representing the value of the key in this [JsonValue] instance.
     */
    fun optJsonValue(key: String): JsonValue {
        return delegate.optJsonValue(key)
    }

    /**
     * Returns the [JsonValue] value associated with the given key, or [defaultValue].
     *
     * @param key          The key for which to retrieve the value.
     * @param defaultValue The fallback value.
     * @return a [JsonValue] representing the value of the key in this [JsonValue] instance
     * or defaultValue.
     */
    fun optJsonValue(key: String, defaultValue: JsonValue?): JsonValue {
        // The fallback may be null while the result is non-null. The delegate settles that case.
        return delegate.optJsonValue(key, defaultValue)
    }

    /**
     * Returns the [Boolean] value associated with the given key, or [defaultValue].
     *
     * @param key          The key for which to retrieve the value.
     * @param defaultValue The fallback value.
     * @return a [Boolean] representing the value of the key in this [JsonValue] instance
     * or defaultValue.
     */
    fun optBoolean(key: String, defaultValue: Boolean): Boolean {
        return delegate.optBoolean(key, defaultValue)
    }

    /**
     * Returns the [Int] value associated with the given key.
     *
     * @param key The key for which to retrieve the value.
     * @return a [Int] representing the value of the key in this [JsonValue] instance.
     */
    fun optInt(key: String): Int {
        return delegate.optInt(key)
    }

    /**
     * Returns the [Int] value associated with the given key, or [defaultValue].
     *
     * @param key          The key for which to retrieve the value.
     * @param defaultValue The fallback value.
     * @return a [Int] representing the value of the key in this [JsonValue] instance
     * or defaultValue.
     */
    fun optInt(key: String, defaultValue: Int): Int {
        return delegate.optInt(key, defaultValue)
    }

    /**
     * @suppress
     */
    fun toDisplayString(): String {
        return delegate.toDisplayString()
    }

    /**
     * Returns whether the value of the given key is null.
     *
     * @param key The key to check.
     * @return a [Boolean] telling whether the value of the key in this
     * [JsonValue] instance is null.
     */
    fun isNull(key: String): Boolean {
        return delegate.isNull(key)
    }

    /**
     * Returns a list of the keys from a data dictionary.
     *
     * @return a list of the keys from a data dictionary.
     */
    fun keys(): ArrayList<String> {
        return delegate.keys()
    }

    /**
     * Returns size for an array or a map.
     *
     * @return the size of the array or a map.
     */
    fun size(): Int {
        return delegate.size()
    }

    /**
     * Returns a JSON object at a given index from a data array.
     *
     * @param index The index for which to retrieve the value.
     * @return a [JsonValue] representing the value of the index in this [JsonValue] instance.
     */
    fun getElement(index: Int): JsonValue {
        // No bounds check happens here. An out-of-range index is left to the delegate.
        return delegate.getElement(index)
    }

    /**
     * Returns as String.
     */
    fun asString(): String {
        // Forwards to the delegate's getString, which is named differently from this method.
        return delegate.getString()
    }

    /**
     * Returns as Long.
     */
    fun asLong(): Long {
        return delegate.asLong()
    }

    /**
     * Returns `this JsonValue` has the given key.
     *
     * @param key to check.
     *
     * @return `true` if `this JsonValue` has the given key, `false` otherwise.
     */
    fun hasKey(key: String): Boolean {
        return delegate.hasKey(key)
    }
}
