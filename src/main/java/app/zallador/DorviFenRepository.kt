package app.zallador

import Re.g_2

interface DorviFenRepository {
    /**
     * Read once by DorviFenResults at construction.
     */
    val foundLabels: g_2<CapturedLabel>

    /**
     * Not suspending; only start takes an argument.
     */
    fun start(dorviFenType: DorviFenType)
    fun pause()
    fun resume()
    fun stop()
}
