/*
 * Chooses a fixed-duration vibration, haptic feedback with an optional fallback whose duration
 * defaults to 2, or none.
 */
package co.quavinia.syremex.core.feedback

import androidx.annotation.Keep

@Keep
sealed class VibrationMode {
    @Keep
    data class Duration(val duration: Long) : VibrationMode()

    @Keep
    data class Haptic(val fallbackVibration: Boolean, val fallbackDuration: Long = 2) : VibrationMode()

    @Keep
    object None : VibrationMode()
}
