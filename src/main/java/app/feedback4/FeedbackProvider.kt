package app.feedback4

import feedback.FeedbackType
import com.belritra.datacapture.core.common.feedback.Feedback

/**
 * Builds the sound and vibration settings for one kind of feedback.
 */
interface FeedbackProvider {
    /**
     * Sample usage:
     * val feedback = provider.createFeedback(FeedbackType.Error, withSound = true, withVibration = true)
     */
    fun createFeedback(
        feedbackType: FeedbackType,
        withSound: Boolean,
        withVibration: Boolean
    ): Feedback
}
