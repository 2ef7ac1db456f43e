/*
 * Builds a Feedback from a feedback type. The type picks the sound, and its duration, read as
 * seconds and converted to milliseconds, becomes the vibration's single interval. Each flag then
 * keeps its part or leaves it null in the result.
 */
package app.feedback4

import sounds.SoundResources
import app.time.TimeInterval
import feedback.FeedbackType
import com.belritra.datacapture.core.common.feedback.Sound

import com.belritra.datacapture.core.common.feedback.Feedback
import com.belritra.datacapture.core.common.feedback.Vibration

class DefaultFeedbackProvider : FeedbackProvider {

    override fun createFeedback(
        feedbackType: FeedbackType,
        withSound: Boolean,
        withVibration: Boolean
    ): Feedback {
        val sound = resolveSound(feedbackType)
        // The sound is resolved even when it is dropped, so resolveSound runs for every call.
        val sound2 = if (withSound) sound else null
        val vib = Vibration().apply {
            add(TimeInterval.fromSeconds(feedbackType.duration).toMillis())
        }
        val vib2 = if (withVibration) vib else null
        return Feedback(
            vibration = vib2,
            sound = sound2,
        )
    }

    /**
     * Tick and Click both give a silent sound, and only Error plays a resource. The when is used
     * as an expression, so it must cover every FeedbackType value.
     */
    private fun resolveSound(feedbackType: FeedbackType) = when (feedbackType) {
        FeedbackType.Tick -> Sound.silent() // silence
        FeedbackType.Click -> Sound.silent()
        FeedbackType.Error -> Sound(SoundResources.error)
    }
}
