/*
 * Source of configuration that can be asked to reload itself.
 */
package app.appupdate

interface ConfigRepository {
    fun refresh()
}
