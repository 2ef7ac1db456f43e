package callbacks

/**
 * An interface that notifies about redrawing.
 */
interface RedrawListener {
    /**
     * Called when view needs redrawing.
     * @param millis time in milliseconds after which the
     *               view should be redrawn.
     */
    fun onNeedsRedraw(millis: Int)
}
