/*
 * Defines the feedback kinds a provider can return, plus a default success setting that pairs a
 * vibration pattern with a color brush.
 */
package feedback

import app.overlay5.StringResourceIds
import app.time.TimeInterval
import defaults.FeedbackDefaults
import feedbackcore.ColorBrush
import feedbackcore.FeedbackSettings
import feedbackcore.VibrationPattern
import feedbackcore.VibrationPatternImpl
import style.Brush

sealed class Feedback {
    companion object {
        /**
         * This is a getter, so each read builds a new pattern and FeedbackSettings, and callers
         * don't share an instance through this property.
         */
        val DefaultSuccess: FeedbackSettings
            get() {
                val colorBrush = ColorBrush(StringResourceIds.defaultSuccess)
                val pattern: VibrationPattern = VibrationPatternImpl(
                    longArrayOf(20, 40, 100, 60),
                    intArrayOf(0, 255, 0, 255)
                )
                pattern.setDuration(TimeInterval.milliseconds(300L))
                return FeedbackSettings(pattern, colorBrush)
            }
    }

    /**
     * The defaults are evaluated for each construction, so each ColorFeedback built without a
     * feedback argument gets its own DefaultSuccess. null is also accepted.
     */
    class ColorFeedback(
        val visualFeedbackColor: Int = FeedbackDefaults.defaultVisualFeedbackColor(),
        val brush: Brush = FeedbackDefaults.defaultBrush(),
        val feedback: FeedbackSettings? = DefaultSuccess
    ) : Feedback()

    class ResolvedFeedback protected constructor() : Feedback() {
        val brush: Brush? = null
        val feedback: FeedbackSettings? = null
        val label: String? = null
        val color: Int = 0
        val style: TimeInterval? = null
    }
}
