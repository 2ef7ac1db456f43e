package app.proxycache

import kotlin.reflect.KClass

/**
 * The proxies made for the SDK's objects, one entry per key class, scope and key, so a wrapper
 * asked twice for the same object returns the same proxy.
 */
class ProxyCacheImpl : ProxyCache {
    private val entries = HashMap<Triple<KClass<*>, Any?, Any>, Any?>()

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    override fun <K : Any, V : Any?> resolveKey(keyClass: KClass<K>, value: V): K? =
        entries.entries.firstOrNull { (key, proxy) -> key.first == keyClass && proxy === value }?.key?.third as K?

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    override fun <K : Any, V : Any> getOrPut(keyClass: KClass<K>, scope: Any?, key: K, defaultValue: () -> V): V =
        entries.getOrPut(Triple(keyClass, scope, key), defaultValue) as V

    @Synchronized
    override fun <K : Any, V : Any> put(keyClass: KClass<K>, scope: Any?, key: K, value: V) {
        entries[Triple(keyClass, scope, key)] = value
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    override fun <K : Any, V : Any?> get(keyClass: KClass<K>, scope: Any?, key: K): V? =
        entries[Triple(keyClass, scope, key)] as V?
}
