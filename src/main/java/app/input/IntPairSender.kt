/*
 * Forwards the stored pair to the given handler's onSelectionChanged.
 */
package app.input

internal class IntPairSender(
    val xPos: Int,
    val yPos: Int
): (TextInputHandler) -> Unit {

    override fun invoke(it: TextInputHandler) =
        it.onSelectionChanged(xPos, yPos)
}
