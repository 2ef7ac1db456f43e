/*
 * Keeps a single ProxyCacheImpl that every globalProxyCache call returns.
 */
package app.proxycache

private val proxyCache = ProxyCacheImpl()

fun globalProxyCache(): ProxyCacheImpl = proxyCache
