package com.belritra.keyboard

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.text.InputType
import android.view.HapticFeedbackConstants
import co.quavinia.syremex.core.feedback.ResourceSoundSet
import co.quavinia.syremex.core.feedback.SoundMode
import co.quavinia.syremex.core.keyboard.KeyboardManager
import com.belritra.keyboardwedge.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardFeedbackTest {

    /** A key press is felt; with a sound set it is heard too, until the ringer goes silent. */
    @Test
    fun keyPressesPlayFeedbackAsTheRingerModeSays() {
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT }
        host.tap("A")
        assertEquals(HapticFeedbackConstants.KEYBOARD_PRESS, shadowOf(host.view).lastHapticFeedbackPerformed())

        val manager = KeyboardManager.instance!!
        manager.configuration = manager.configuration.copy(
            feedback = manager.configuration.feedback.copy(soundMode = SoundMode.Resources(ResourceSoundSet(tap = R.raw.scan_error), 1f)),
        )
        manager.applyConfiguration()
        host.tap("b")
        val sounds = shadowOf(manager.feedbackManager.feedbackWrapper.soundPool)
        waitUntil { sounds.wasResourcePlayed(R.raw.scan_error) }
        assertTrue(sounds.wasResourcePlayed(R.raw.scan_error))

        val context = RuntimeEnvironment.getApplication()
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode = AudioManager.RINGER_MODE_SILENT
        context.sendBroadcast(Intent(AudioManager.RINGER_MODE_CHANGED_ACTION))
        ShadowLooper.idleMainLooper()
        sounds.clearPlayed()
        host.tap("c")
        Thread.sleep(200)
        assertFalse(sounds.wasResourcePlayed(R.raw.scan_error))
        assertEquals("Abc", host.text)
    }
}
