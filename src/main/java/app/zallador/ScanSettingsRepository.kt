/*
 * Contract for loading the scan settings as a DorviFen value through a suspending call.
 */
package app.zallador

import app.label.DorviFen

interface ScanSettingsRepository {
    suspend fun loadSettings(): DorviFen
}
