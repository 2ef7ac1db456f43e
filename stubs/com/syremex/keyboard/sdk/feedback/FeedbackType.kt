// Stand-in for the keyboard SDK's haptic feedback kinds (not published), each with the vibration
// amplitude (1-255) it plays at.
package com.syremex.keyboard.sdk.feedback

enum class FeedbackType(val amplitude: Int) {
    PRESS(60),
    RELEASE(30),
    HOLD(120),
}
