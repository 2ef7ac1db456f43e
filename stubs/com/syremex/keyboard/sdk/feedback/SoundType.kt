// Stand-in for the keyboard SDK's key sound kinds (not published).
package com.syremex.keyboard.sdk.feedback

enum class SoundType {
    TAP,
    HOLD,
    MODIFIER,
    TOP_BAR_OPEN,
    TOP_BAR_CLOSE,
    BACKSPACE,
    SPACEBAR,
    SWIPE_HORIZONTAL,
}
