/*
 * Defines the closed set of keyboard activity events as immutable data classes, each carrying only
 * the values that describe one user action or keyboard state change.
 */
package co.quavinia.syremex.core.bus.events

import co.quavinia.syremex.core.keyboard.Icon
import co.quavinia.syremex.core.topbar.extensions.ExtensionBar

sealed class ActivityEvent {
    /**
     * variationSource defaults to null, so senders without a variation can omit it.
     */
    data class EmojiSent(val emoji: String, val variationSource: String? = null) : ActivityEvent()
    data class LanguageChanged(val locale: String) : ActivityEvent()
    data class KeyboardShown(val start: Long) : ActivityEvent()
    /**
     * duration is a separate constructor value; nothing here derives it from start and end or
     * checks that they agree.
     */
    data class KeyboardHidden(val start: Long, val end: Long, val duration: Long) : ActivityEvent()
    data class KeyboardAction(val type: ActionType) : ActivityEvent() {
        /**
         * Visibility changes come in SHOW_ and HIDE_ pairs for EMOJIS, TRACKPAD and STT.
         */
        enum class ActionType {
            BACKSPACE,
            SPACEBAR,
            MICROPHONE,
            SWIPE_LEFT,
            SWIPE_RIGHT,
            SWIPE_SHIFT_UP,
            SWIPE_SHIFT_DOWN,
            PUNCTUATION_HOLD,
            SHIFT_HOLD,
            SHOW_EMOJIS,
            SHOW_STT,
            SHOW_TRACKPAD,
            HIDE_EMOJIS,
            HIDE_TRACKPAD,
            HIDE_STT
        }
    }

    sealed class Prediction : ActivityEvent() {
        // Nested under Prediction but extend ActivityEvent directly
        data class Emoji(val emoji: String) : ActivityEvent()
        data class Word(val word: String) : ActivityEvent()
    }

    data class ExtensionSelected(val extension: ExtensionBar, val position: Int) : ActivityEvent()
    data class MagicHold(val icon: Icon) : ActivityEvent()
}
