/*
 * Wraps one NativeJsonValue as a no-argument function; each invoke runs
 * NativeJsonConverter.convert again, and no result is cached.
 */
package app.keyboard.suppliers

import app.json.NativeJsonConverter
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

internal class JsonValueSupplierA(private val jsonValue: NativeJsonValue) : Function0<Any?> {
  override fun invoke(): Any? = NativeJsonConverter.convert(jsonValue)
}
