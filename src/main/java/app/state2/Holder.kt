package app.state2

import feedback.ColorBrush
import feedback.FeedbackSettings
import app.overlay5.StringResourceIds

/**
 * Holds a [FeedbackSettings] instance; the previous instance is released when it is replaced.
 */
internal class Holder private constructor(value: FeedbackSettings) {
    var value: FeedbackSettings = value
        set(value) {
            // The old instance is released before the new one is stored, except when the same
            // instance is assigned again.
            if (field !== value) field.release()
            field = value
        }

    constructor() : this(FeedbackSettings(null, null))

    fun stop() {
        value.stop()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Holder) return false

        // Holders compare by their settings, matching hashCode.
        return (value == other.value)
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    companion object Factory {
        fun create(): Holder {
            return Holder(FeedbackSettings(ColorBrush(StringResourceIds.stringRes5)))
        }
    }
}
