/*
 * Turns keyboard events into sounds and haptic feedback. Sound requests go onto soundSubject as
 * (sound id, volume) pairs and are played by SoundPlayAction on a single worker thread; that
 * action builds the SoundPool on first use through resetSoundPool, which loads samples from
 * soundSet. Haptic requests enter through performHaptic. It first tries the input view's built-in
 * haptic feedback. If that is not consumed and fallback is allowed, it emits a (type, duration)
 * pair to hapticSubject, and VibrateAction then drives the Vibrator. initialize connects both
 * subjects to their actions.
 */
package app.feedback

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.VibrationEffect
import android.view.HapticFeedbackConstants
import co.quavinia.syremex.core.feedback.ResourceSoundSet
import co.quavinia.syremex.core.keyboard.KeyboardController
import com.syremex.keyboard.sdk.feedback.FeedbackType
import javax.inject.Provider
import app.events.EventSubject
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class FeedbackController(
    internal val context: Context,
    internal val keyboardControllerProvider: Provider<KeyboardController>,
) {

    /**
     * Looked up on the first vibrate call and cached afterwards; the value is null when the
     * service is not a Vibrator.
     */
    internal val vibratorLazy = lazy(VibratorGetter(this))
    /**
     * Fetched from the provider on the first performHaptic call and reused after that.
     */
    internal val controllerLazy = lazy(ControllerGetter(this))

    internal val soundSubject: EventSubject<Pair<Int, Float>> = EventSubject.create()
    internal val hapticSubject: EventSubject<Pair<FeedbackType, Long>> = EventSubject.create()
    /**
     * Schedulers.single() is one shared worker thread, so sound plays run one after another, off
     * the emitting thread.
     */
    private val mainScheduler: Scheduler = Schedulers.single()

    /**
     * Null until the first sound play or an explicit resetSoundPool.
     */
    internal var soundPool: SoundPool? = null
    /**
     * Read only when the pool is rebuilt, so a new set takes effect at the next resetSoundPool.
     */
    var soundSet: ResourceSoundSet? = null
    internal var soundIds: SoundIdSet? = null

    /**
     * Returns null for a null resource or when no pool exists; otherwise returns the SoundPool
     * sample id, loaded with priority 1.
     */
    internal fun loadSound(soundId: Int?): Int? {
        if (soundId == null) {
            return null
        }

        return soundPool?.load(context, soundId, 1)
    }

    fun initialize() {
        soundSubject
            .observeOn(mainScheduler)
            .subscribe(SoundPlayAction(this))

        hapticSubject
            .subscribe(VibrateAction(this))
    }

    internal fun vibrate(type: FeedbackType, time: Long) {
        try {
            // API 26 and above use the type's amplitude; older devices only get a duration. Any
            // exception is swallowed, so a failed vibration is silent.
            if (Build.VERSION.SDK_INT >= 26) {
                vibratorLazy.value
                    ?.vibrate(VibrationEffect.createOneShot(time, type.amplitude))
            } else {
                vibratorLazy.value?.vibrate(time)
            }
        } catch (ignored: Exception) {
            // ignored
        }
    }

    internal fun resetSoundPool() {
        // The old pool is released before it is dropped so its native resources are freed.
        soundPool?.release()
        soundPool = null
        soundIds = null

        // Allows at most 4 sounds to play at once, tagged as UI sonification audio.
        soundPool = SoundPool
            .Builder()
            .setMaxStreams(4)
            .setAudioAttributes(
                AudioAttributes
                    .Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            .build()

        // If loading fails, the new pool is kept and soundIds stays null.
        try {
            soundIds = createSoundIds()
        } catch (ignored: Exception) {
            // ignored
        }
    }

    /**
     * Returns null when soundSet is null; otherwise each null resource yields a null entry.
     */
    internal fun createSoundIds(): SoundIdSet? {
        return soundSet?.let {
            val tap = loadSound(it.tap)
            val swipeHor = loadSound(it.swipeHorizontal)
            val swipeVert = loadSound(it.swipeVertical)
            val hold = loadSound(it.hold)
            val spacebar = loadSound(it.spacebar)
            val topBarOpen = loadSound(it.topBarOpen)
            val topBarClose = loadSound(it.topBarClose)
            val backspace = loadSound(it.backspace)
            val modifier = loadSound(it.modifier)
            SoundIdSet(
                tap = tap,
                swipeHorizontal = swipeHor,
                swipeVertical = swipeVert,
                hold = hold,
                spacebar = spacebar,
                topBarOpen = topBarOpen,
                topBarClose = topBarClose,
                backspace = backspace,
                modifier = modifier,
            )
        }
    }

    internal fun performHaptic(
        type: FeedbackType,
        fallbackToHaptic: Boolean,
        fallbackDuration: Long,
    ) {
        try {
            // On API 27 and above, map the type to an Android haptic feedback constant
            val hapticFbType = when (Build.VERSION.SDK_INT >= 27) {
                true -> when (type) {
                    FeedbackType.PRESS -> HapticFeedbackConstants.KEYBOARD_PRESS
                    FeedbackType.HOLD -> HapticFeedbackConstants.LONG_PRESS
                    FeedbackType.RELEASE -> HapticFeedbackConstants.KEYBOARD_RELEASE
                }
                false -> null
            }

            // Apply haptic feedback if applicable and possible. If the device doesn't support a
            // specific feedback type, check if fallback to using optional Vibrate event is allowed
            val didConsume = hapticFbType?.let {
                // A null inputView gives null, which the elvis turns into false, so the fallback
                // can still run.
                controllerLazy.value.inputView?.performHapticFeedback(it)
            } ?: false

            // If the haptic feedback was not consumed and fallback is allowed,
            // emit a haptic event with the given type and duration.
            if (didConsume.not() && fallbackToHaptic) {
                hapticSubject.emit(type to fallbackDuration)
            }
        } catch (ignored: Exception) {
            // ignored
        }
    }
}
