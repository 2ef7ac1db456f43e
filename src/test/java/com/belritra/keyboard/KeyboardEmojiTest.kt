package com.belritra.keyboard

import android.graphics.PointF
import android.text.InputType
import android.view.MotionEvent
import co.quavinia.syremex.core.emoji.EmojiPanel
import co.quavinia.syremex.core.keyboard.KeyboardPanel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import panel.AppListener
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardEmojiTest {

    /**
     * The emoji key opens the panel in place of the keys; a picked emoji is typed, a held one
     * offers its skin tones, and the ABC item brings the keys back. Opened again, the panel shows
     * the emoji sent, latest first.
     */
    @Test
    fun emojiPanelTypesPickedEmojiVariationsAndRecents() {
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT }
        host.tap("☺")
        val panel = host.views(EmojiPanel::class.java).single()
        assertTrue(visible(panel))
        assertFalse(visible(host.views(KeyboardPanel::class.java).first()))
        fun item(index: Int) = press(panel, panel.navigationItemWidth * (index + 0.5f), panel.getNavigationArea().centerY())
        fun emojis() = panel.currentPage.codes.map { AppListener.strings[it] }

        item(2)
        assertEquals("😀", emojis().first())
        press(panel, 10f, 10f)
        assertEquals("😀", host.text)

        item(3)
        assertEquals("👶", emojis().first())
        val down = android.os.SystemClock.uptimeMillis()
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val tones = panel.holdPanel!!.labels.map { AppListener.strings[it!!] }
        assertEquals(listOf("👶", "👶🏻", "👶🏼", "👶🏽", "👶🏾", "👶🏿"), tones)
        val tone = panel.holdPanel!!.positionFor(panel.holdPanel!!.labels.elementAt(2)!!)!!
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_MOVE, tone.x, tone.y, 0))
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1200, MotionEvent.ACTION_UP, tone.x, tone.y, 0))
        ShadowLooper.idleMainLooper()
        assertEquals("😀👶🏼", host.text)

        item(0)
        assertFalse(visible(panel))
        assertTrue(visible(host.views(KeyboardPanel::class.java).first()))

        host.tap("☺")
        assertTrue(visible(panel))
        assertEquals(listOf("👶🏼", "😀"), emojis())
        press(panel, 10f, 10f)
        assertEquals("😀👶🏼👶🏼", host.text)
    }
}
