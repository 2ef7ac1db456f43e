package app.input

import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.keyboard.KeyboardController2
import com.syremex.keyboard.sdk.feedback.SoundType

internal class SwipeBackspaceAction(
    private val keyboard: KeyboardController2,
    private val distance: Float
) : () -> Unit {
    override fun invoke() {
        // The sound and the SWIPE_LEFT event fire even when syremexApi is null and nothing is
        // deleted.
        keyboard.apiManager.wrapper.syremexApi?.backspace(distance)
        keyboard.feedbackManager.playSound(SoundType.SWIPE_HORIZONTAL)
        keyboard.eventBus.activity.publish(ActivityEvent.KeyboardAction(ActivityEvent.KeyboardAction.ActionType.SWIPE_LEFT))
    }
}
