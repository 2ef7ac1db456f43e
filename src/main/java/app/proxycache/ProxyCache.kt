/*
 * Declares a cache of values keyed by a key class, an optional scope and a key object, with get,
 * put and getOrPut.
 */
package app.proxycache

import kotlin.reflect.KClass

interface ProxyCache {
fun <K : Any, V : Any?> resolveKey(keyClass: KClass<K>, value: V): K?
fun <K : Any, V : Any> getOrPut(keyClass: KClass<K>, scope: Any?, key: K, defaultValue: () -> V): V
fun <K : Any, V : Any> put(keyClass: KClass<K>, scope: Any?, key: K, value: V)
fun <K : Any, V : Any?> get(keyClass: KClass<K>, scope: Any?, key: K): V?
}
