/*
 * Holds two FeedbackSettings, a source and a fallback. create() builds both inside
 * VibrationPattern.run from newInstance(), giving the source a ColorBrush listener and the
 * fallback a null listener.
 */
package app.holder

import app.overlay5.StringResourceIds
import app.settings.ColorBrush
import app.settings.ConfigListener
import app.settings.FeedbackSettings
import app.settings.VibrationPattern

class EndpointPair private constructor(
    source: FeedbackSettings,
    fallback: FeedbackSettings
) {

    /**
     * Assigning either property first calls release() on the settings it held, then stores the new
     * value.
     */
    var source: FeedbackSettings = source
        set(value) {
            field.release()
            field = value
        }

    var fallback: FeedbackSettings = fallback
        set(value) {
            field.release()
            field = value
        }

    companion object {
        fun create(): EndpointPair = VibrationPattern.run {
            EndpointPair(
                FeedbackSettings(newInstance(), createDefaultSource()),
                FeedbackSettings(newInstance(), createFallback())
            )
        }

        fun createDefaultSource(): ConfigListener = ColorBrush(StringResourceIds.stringRes4)
        fun createFallback(): ConfigListener? = null
    }
}
