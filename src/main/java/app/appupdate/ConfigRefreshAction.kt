/*
 * Single-method callback that triggers a configuration refresh and is callable like a function.
 */
package app.appupdate

fun interface ConfigRefreshAction {
    operator fun invoke()
}
