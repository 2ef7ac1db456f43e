/*
 * Calls TextInputHandler.selectText with the stored pair; the handler passed in is not used.
 */
package app.input

internal class IntPairCallback(
    val firstInt: Int,
    val secondInt: Int
): (TextInputHandler) -> Unit {

    override fun invoke(it: TextInputHandler) =
        TextInputHandler.selectText(firstInt, secondInt)
}
