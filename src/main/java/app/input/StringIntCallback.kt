/*
 * Passes the stored text and number to the given handler's onTextChanged.
 */
package app.input

internal class StringIntCallback(
    val textArg: String,
    val intArg: Int
): (TextInputHandler) -> Unit {

    override fun invoke(it: TextInputHandler) =
        it.onTextChanged(textArg, intArg)
}
