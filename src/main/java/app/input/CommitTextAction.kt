package app.input

/**
 * @param text composing text to show
 * @param cursorPosition index at which the highlight colour changes
 */
class CommitTextAction(private val text: String,
                       private val cursorPosition: Int) : (TextInputHandler) -> Unit {
    override fun invoke(handler: TextInputHandler) {
        // Text before cursorPosition is shown strong blue and the rest light blue.
        TextInputHandler.setColoredComposing(text, cursorPosition,
                TextInputHandler.SPAN_BLUE_STRONG to TextInputHandler.SPAN_BLUE_LIGHT)
    }
}
