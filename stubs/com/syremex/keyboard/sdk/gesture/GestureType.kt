// Stand-in for the keyboard SDK's gesture kinds (not published).
package com.syremex.keyboard.sdk.gesture

enum class GestureType {
    DOWN,
    UP,
    MOVE,
    CLEAR,
    REPEAT,
    HOLD,
    LONG_HOLD,
    SWIPE_LEFT,
    SWIPE_RIGHT,
    SWIPE_UP,
    SWIPE_DOWN,
    HOVER,
    DOUBLE_TAP,
    LONG_SWIPE_LEFT,
    TAP,
}
