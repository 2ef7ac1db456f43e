/*
 * Fetches the keyboard controller from the feedback controller's provider each time it is called,
 * serving as the initializer of a lazy value.
 */
package app.feedback

import co.quavinia.syremex.core.keyboard.KeyboardController

internal class ControllerGetter(
    private val feedback: FeedbackController,
) : () -> KeyboardController {

    override fun invoke(): KeyboardController {
        return feedback.keyboardControllerProvider.get()
    }
}
