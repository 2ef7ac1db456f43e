package app.feedback4

import sounds.SoundResources
import app.time.TimeInterval
import feedback.FeedbackType
import settings.ColorBrush
import settings.ConfigListener
import settings.FeedbackSettings
import settings.VibrationPattern

class DefaultFeedbackProvider : FeedbackProvider {

    override fun createFeedback(
        feedbackType: FeedbackType,
        withSound: Boolean,
        withVibration: Boolean
    ): FeedbackSettings {
        val sound = resolveSound(feedbackType)
        // The sound is always resolved; the flag only decides whether it is passed on or replaced
        // by null.
        val sound2 = if (withSound) sound else null
        val vib = VibrationPattern().apply {
            // The vibration length comes from the feedback type's duration, in seconds.
            add(TimeInterval.ofSeconds(feedbackType.duration))
        }
        val vib2 = if (withVibration) vib else null
        return FeedbackSettings(
            vibration = vib2,
            sound = sound2,
        )
    }

    /**
     * Tick and Click give silence; only Error gets a sound resource.
     */
    private fun resolveSound(feedbackType: FeedbackType) = when (feedbackType) {
        FeedbackType.Tick -> ConfigListener.silent() // silence
        FeedbackType.Click -> ConfigListener.silent()
        FeedbackType.Error -> ColorBrush(SoundResources.error)
    }
}
