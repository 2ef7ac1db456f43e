/*
 * Pairs a window's package name with its class name.
 */
package foregroundapp

data class AppInfo(val packageName: String, val className: String)
