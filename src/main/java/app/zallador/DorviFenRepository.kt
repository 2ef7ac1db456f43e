package app.zallador

import kotlinx.coroutines.flow.Flow

interface DorviFenRepository {
    /**
     * Read once by DorviFenResults at construction.
     */
    fun observeLabels(): Flow<CapturedLabel>

    /**
     * Not suspending; only start takes an argument.
     */
    fun start(dorviFenType: DorviFenType)
    fun pause()
    fun resume()
    fun stop()
}
