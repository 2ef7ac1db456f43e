/*
 * Passes a Kotlin location selection helper to the native deserializer. A non-null helper is
 * wrapped in a NativeLocationSelectionHelper, looked up through the proxy cache with the helper as
 * key and no scope. A null helper is passed on as null.
 */
package app.locationselection

import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.core.internal.module.serialization.NativeLocationSelectionDeserializer

class DeserializerBridge(
val deserializer: NativeLocationSelectionDeserializer,
private val proxyCache: ProxyCache = globalProxyCache()
) {

fun setHelper(helper: LocationSelectionHelper?) {
val nativeHelper = helper?.let { proxyCache.getOrPut(LocationSelectionHelper::class, null, it) {
NativeLocationSelectionHelper(it)
}}

deserializer.setHelper(nativeHelper)
}
}
