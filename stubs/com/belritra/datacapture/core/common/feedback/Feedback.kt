// Stand-in for the barcode-scanning SDK's feedback types (com.belritra.datacapture.core.common.feedback):
// a Feedback is a sound and a vibration played when a code is recognised. The SDK plays them
// through the app's context, which the app hands over with Feedback.setContext.
package com.belritra.datacapture.core.common.feedback

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.VibrationEffect
import android.os.Vibrator

/** A sound from the app's raw resources; a null resource is silence. */
class Sound(val resourceId: Int?) {
    companion object {
        @JvmStatic
        fun silent(): Sound = Sound(null)
    }
}

/** A vibration made of on-times. */
class Vibration {
    private val timings = mutableListOf<Long>()

    val durationsMillis: List<Long> get() = timings.toList()

    fun add(durationMillis: Long) {
        timings.add(durationMillis)
    }
}

class Feedback @JvmOverloads constructor(val vibration: Vibration? = null, val sound: Sound? = null) {

    /** How often this feedback was emitted. */
    @Volatile
    var emitted: Int = 0
        private set

    fun emit() {
        emitted++
        val context = appContext ?: return
        sound?.resourceId?.let { id ->
            runCatching {
                MediaPlayer.create(context, id, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build(), 0)
                    ?.apply { setOnCompletionListener { it.release() }; start() }
            }
        }
        vibration?.durationsMillis?.takeIf { it.isNotEmpty() }?.let { timings ->
            runCatching {
                val vibrator = context.getSystemService(Vibrator::class.java)
                vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(0L) + timings.toLongArray(), -1))
            }
        }
    }

    companion object {
        @Volatile
        private var appContext: Context? = null

        @JvmStatic
        fun setContext(context: Context) {
            appContext = context.applicationContext
        }

        @JvmStatic
        fun defaultFeedback(): Feedback = Feedback(Vibration().apply { add(100L) }, Sound.silent())
    }
}
