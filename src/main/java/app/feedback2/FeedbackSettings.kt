/*
 * Holds one Feedback for each of three outcomes (warning, success and error) and lets callers
 * replace or clear each one. The constructor is private, so instances come through the companion:
 * create builds all three from two switches, createDefault turns both on, and fromJson passes the
 * wrapped text to from. Setters release the outgoing Feedback before replacing it, while the clear
 * methods act on the current one and keep the reference.
 */
package app.feedback2

import app.feedback.ColorBrush
import app.feedback.Feedback
import app.feedback.VibrationPattern
import app.json.JsonValue
import app.overlay5.StringResourceIds
import app.parser.from

internal class FeedbackSettings private constructor(
    warning: Feedback,
    success: Feedback,
    error: Feedback,
) {
    /**
     * Mutable holders for the constructor arguments; the getters only read them, so replacement
     * goes through the setters.
     */
    private var warning: Feedback = warning
    private var success: Feedback = success
    private var error: Feedback = error

    val warningSettings: Feedback
        get() = warning

    val successSettings: Feedback
        get() = success

    val errorSettings: Feedback
        get() = error

    /**
     * The old feedback is released before the reference is replaced, unless the same instance is
     * set again, so the previous instance is never released again by this class.
     */
    fun setWarningSettings(settings: Feedback) {
        if (warning !== settings) warning.release()
        warning = settings
    }

    /**
     * Same release-then-replace rule as setWarningSettings.
     */
    fun setSuccessSettings(settings: Feedback) {
        if (success !== settings) success.release()
        success = settings
    }

    fun setErrorSettings(settings: Feedback) {
        if (error !== settings) error.release()
        error = settings
    }

    /**
     * Clears the current Feedback in place; unlike the setter, it neither releases nor replaces
     * it.
     */
    fun clearWarningSettings() {
        warning.clear()
    }

    fun clearSuccessSettings() {
        success.clear()
    }

    fun clearErrorSettings() {
        error.clear()
    }

    companion object {
        fun createDefault(): FeedbackSettings = create(soundEnabled = true, vibrationEnabled = true)

        /**
         * A disabled switch leaves that channel null in all three Feedbacks: create(soundEnabled =
         * false, vibrationEnabled = true) yields three Feedbacks with a default vibration and no
         * sound. Each Feedback gets its own defaultVibration() call.
         */
        fun create(soundEnabled: Boolean, vibrationEnabled: Boolean): FeedbackSettings = FeedbackSettings(
            warning = Feedback(
                vibration = if (vibrationEnabled) VibrationPattern.defaultVibration() else null,
                sound = if (soundEnabled) ColorBrush(StringResourceIds.warningSound) else null,
            ),
            success = Feedback(
                vibration = if (vibrationEnabled) VibrationPattern.defaultVibration() else null,
                sound = if (soundEnabled) ColorBrush(StringResourceIds.successSound) else null,
            ),
            error = Feedback(
                vibration = if (vibrationEnabled) VibrationPattern.defaultVibration() else null,
                sound = if (soundEnabled) ColorBrush(StringResourceIds.errorSound) else null,
            ),
        )

        fun fromJson(json: String): FeedbackSettings = from(JsonValue(json))
    }
}
