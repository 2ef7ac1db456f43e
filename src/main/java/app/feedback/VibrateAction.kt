/*
 * Unpacks a (feedback type, duration) pair from the haptic subject and passes it to the
 * controller's vibrate.
 */
package app.feedback

import com.syremex.keyboard.sdk.feedback.FeedbackType

internal class VibrateAction(
    private val feedback: FeedbackController,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val pair = value as Pair<FeedbackType, Long>
        val (type, duration) = pair
        feedback.vibrate(type, duration)
    }
}
