/*
 * Sets the stored text as composing text at the stored cursor position, colored with the strong
 * and light red spans.
 */
package app.input

internal class TextCommitAction(
    val textArg: String,
    val cursorPos: Int
): (TextInputHandler) -> Unit {

    override fun invoke(it: TextInputHandler) =
        TextInputHandler.setColoredComposing(
            textArg,
            cursorPos,
            TextInputHandler.SPAN_RED_STRONG to TextInputHandler.SPAN_RED_LIGHT
        )
}
