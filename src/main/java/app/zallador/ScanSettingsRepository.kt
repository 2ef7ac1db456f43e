package app.zallador

import app.label.h_2

interface ScanSettingsRepository {
    /**
     * Suspending; must be called from a coroutine.
     */
    suspend fun loadSettings(): h_2
}
