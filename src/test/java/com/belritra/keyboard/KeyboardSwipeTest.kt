package com.belritra.keyboard

import android.text.InputType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardSwipeTest {

    /** A swipe left deletes the last word, a swipe right adds a space, a slow trace types a word. */
    @Test
    fun swipesDeleteAddSpaceAndType() {
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT }
        host.tap("H", "i", " ", "t", "h", "e", "r", "e")
        host.touch("g", stepMillis = 20, dx = -100f)
        assertEquals("Hi ", host.text)
        host.touch("g", stepMillis = 20, dx = 100f)
        assertEquals("Hi  ", host.text)
        host.touch("h", "e", "y", stepMillis = 200)
        assertEquals("Hi  hey ", host.text)
    }

    /** A short slide is still a tap; resting on the space bar and sliding moves the cursor instead of typing. */
    @Test
    fun shortSlidesTypeAndHeldSpaceBarMovesTheCursor() {
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT }
        host.touch("A", stepMillis = 20, dx = 8f)
        host.tap("b", "c", "d")
        assertEquals("Abcd", host.text)
        host.holdAndSlide(" ", dx = -20f)
        assertEquals("Abcd", host.text)
        assertEquals(2, host.editor.selectionStart)
    }
}
