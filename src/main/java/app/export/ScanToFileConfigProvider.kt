/*
 * Declares a suspending source for the scan-to-file settings as text, or null.
 */
package app.export

interface ScanToFileConfigProvider {
suspend fun getScanToFileConfig(): String?
}
