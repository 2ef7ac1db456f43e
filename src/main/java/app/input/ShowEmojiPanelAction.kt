package app.input

import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.keyboard.KeyboardController2

/**
 * Shows the emoji panel once emoji support is ready.
 */
class ShowEmojiPanelAction(private val keyboard: KeyboardController2) : () -> Unit {
    override fun invoke() {
        keyboard.emojiManager.emojiPanel?.show()
        keyboard.eventBus.activity.publish(ActivityEvent.KeyboardAction(ActivityEvent.KeyboardAction.ActionType.SHOW_EMOJIS))
    }
}
