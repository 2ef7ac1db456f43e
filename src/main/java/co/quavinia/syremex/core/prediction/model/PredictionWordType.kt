package co.quavinia.syremex.core.prediction.model

import androidx.annotation.Keep

/**
 * Where a predicted word comes from, with the id the engine reports it by.
 */
@Keep
enum class PredictionWordType(val engineId: Int) {
    UNKNOWN(-1),
    SUGGESTION(0),
    ENTERED_TEXT(1),
    ENTERED_TEXT_AUTO_CORRECTION(2),
    EMOJI(3);

    val isEntered: Boolean
        get() = this == ENTERED_TEXT

    val isCorrection: Boolean
        get() = this == ENTERED_TEXT_AUTO_CORRECTION

    companion object {
        /**
         * An id the engine does not define gives UNKNOWN.
         */
        @JvmStatic
        fun findById(id: Int): PredictionWordType = values().firstOrNull { it.engineId == id } ?: UNKNOWN
    }
}
