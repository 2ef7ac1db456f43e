/*
 * Sends an emoji through the syremex API together with the gesture's duration, its start and end
 * points and the pressed area's center and size, then plays press feedback and publishes an
 * EmojiSent event carrying the emoji and emojiSource.
 */
package app.input

import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.keyboard.KeyboardController2

internal class EmojiSendAction(
    private val keyboard: KeyboardController2,
    private val emoji: String,
    private val pressPosition: PressPosition,
    private val emojiSource: String
) : () -> Unit {
    override fun invoke() {
        // If syremexApi is null, nothing is sent, yet the press feedback and the EmojiSent event
        // below still fire.
        keyboard.apiManager.wrapper.syremexApi?.sendCharacterEmojiWithParams(
            emoji,
            pressPosition.durationMillis.toInt(),
            pressPosition.pressStart.x,
            pressPosition.pressStart.y,
            pressPosition.pressEnd.x,
            pressPosition.pressEnd.y,
            pressPosition.area.centerX(),
            pressPosition.area.centerY(),
            pressPosition.area.width(),
            pressPosition.area.height(),
            0f,
            0f
        )
        // Feedback and the event follow the send call, so EmojiSent listeners run after the send
        // was attempted.
        keyboard.feedbackManager.pressFeedback()
        keyboard.eventBus.activity.publish(ActivityEvent.EmojiSent(emoji, emojiSource))
    }
}
