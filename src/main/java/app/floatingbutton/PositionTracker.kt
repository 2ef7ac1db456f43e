package app.floatingbutton

/**
 * Reads and updates the position of the floating button.
 */
interface PositionTracker {
    /**
     * Positions are (x, y) pairs.
     */
    fun getDefaultPosition(): Pair<Int, Int>

    fun getPosition(): Pair<Int, Int>?

    suspend fun awaitPosition(): Pair<Int, Int>?

    suspend fun moveTo(x: Int, y: Int)
}
