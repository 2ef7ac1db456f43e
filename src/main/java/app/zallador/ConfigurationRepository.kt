/*
 * Contract for loading the export configuration through a suspending call.
 */
package app.zallador

interface ConfigurationRepository {
    suspend fun loadConfiguration(): ExportConfig
}
