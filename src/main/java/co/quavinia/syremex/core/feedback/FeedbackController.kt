/*
 * Turns keyboard settings into sound and vibration output. applyConfiguration stores the sound and
 * vibration modes and swaps the wrapper's sound set and pool only when the sound mode changes. It
 * then recomputes the enabled flags. pressFeedback, playSound and vibrate check those flags before
 * sending sound ids with a volume, or haptic requests, to the wrapper. Both flags start false, so
 * nothing plays until applyConfiguration or updateFlags has run.
 */
package co.quavinia.syremex.core.feedback

import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import com.syremex.keyboard.sdk.feedback.FeedbackType
import com.syremex.keyboard.sdk.feedback.SoundType
import app.feedback.FeedbackController as FeedbackWrapper

class FeedbackController(
    internal val feedbackWrapper: FeedbackWrapper,
) {

    private var soundMode: SoundMode = SoundMode.Silent
    private var vibrationMode: VibrationMode = VibrationMode.Haptic(true)

    /**
     * These are derived only in updateFlags and are read by playSound and vibrate.
     */
    private var vibrationEnabled = false
    private var soundEnabled = false

    /**
     * Sound plays only while this is 2, and a new value takes effect only after updateFlags runs.
     */
    var feedbackLevel = 2

    fun pressFeedback() {
        vibrate(FeedbackType.PRESS)
        playSound(SoundType.TAP)
    }

    fun applyConfiguration(configuration: KeyboardConfiguration) {
        // The pool is rebuilt only when the incoming mode is not equal to the stored one, so
        // reapplying an equal configuration keeps the loaded sounds.
        if (soundMode != configuration.feedback.soundMode) {
            soundMode = configuration.feedback.soundMode
            when (val soundMode = configuration.feedback.soundMode) {
                is SoundMode.Resources -> {
                    feedbackWrapper.apply {
                        this.soundSet = soundMode.soundSet
                        resetSoundPool()
                    }
                }

                is SoundMode.Silent -> {
                    feedbackWrapper.apply {
                        this.soundSet = null
                        // Releasing the pool and clearing the ids makes playSound's id lookup
                        // yield null.
                        this.soundPool?.release()
                        this.soundPool = null
                        this.soundIds = null
                    }
                }
            }
        }

        // The vibration mode needs no wrapper setup, so it is replaced on every call.
        vibrationMode = configuration.feedback.vibrationMode

        // This must run after both modes are assigned, because the flags are derived from them.
        updateFlags()
    }

    fun playSound(soundType: SoundType) {
        if (soundEnabled) {
            when (val soundMode = soundMode) {
                is SoundMode.Resources -> {
                    val soundVolume = soundMode.volume

                    val ids = feedbackWrapper.soundIds

                    // When the wrapper's soundIds is null, every branch yields null and nothing is
                    // emitted.
                    when (soundType) {
                        SoundType.TAP -> ids?.tap
                        SoundType.HOLD -> ids?.hold
                        SoundType.MODIFIER -> ids?.modifier
                        SoundType.TOP_BAR_OPEN -> ids?.topBarOpen
                        SoundType.TOP_BAR_CLOSE -> ids?.topBarClose
                        SoundType.BACKSPACE -> ids?.backspace
                        SoundType.SPACEBAR -> ids?.spacebar
                        SoundType.SWIPE_HORIZONTAL -> ids?.swipeHorizontal
                    }?.toInt()?.let { soundId ->
                        feedbackWrapper.soundSubject.emit(soundId to soundVolume)
                    }
                }

                is SoundMode.Silent -> {}
            }
        }
    }

    fun vibrate(feedbackType: FeedbackType) {
        if (vibrationEnabled) {
            when (val vibrationMode = vibrationMode) {
                is VibrationMode.Haptic -> feedbackWrapper.performHaptic(
                    feedbackType,
                    vibrationMode.fallbackVibration,
                    vibrationMode.fallbackDuration,
                )

                is VibrationMode.Duration -> feedbackWrapper.hapticSubject.emit(
                    feedbackType to vibrationMode.duration
                )

                is VibrationMode.None -> {
                    // no-op
                }
            }
        }
    }

    fun updateFlags() {
        vibrationEnabled = when (vibrationMode) {
            is VibrationMode.None -> false
            is VibrationMode.Haptic -> true
            is VibrationMode.Duration -> {
                val duration = (vibrationMode as VibrationMode.Duration).duration
                // A duration of 0f disables vibration, while 20f enables it.
                duration > 0f
            }
        }

        val volume = when (soundMode) {
            is SoundMode.Silent -> 0f
            is SoundMode.Resources -> (soundMode as SoundMode.Resources).volume
        }

        // With Resources at volume 0.5 and feedbackLevel 2, sound is enabled. A level of 1 or a
        // volume of 0f disables it.
        soundEnabled = when (soundMode) {
            is SoundMode.Silent -> false
            is SoundMode.Resources -> feedbackLevel == 2 && (soundMode as SoundMode.Resources).volume > 0f
        }
    }
}
