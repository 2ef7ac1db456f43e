package com.belritra.keyboard

import android.text.InputType
import co.quavinia.syremex.core.prediction.ui.WordPrediction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardPredictionsTest {

    /**
     * While a word is typed the top bar shows it and words it starts, seen in the keyboard's
     * picture; picking one replaces the word. After a word, the bar offers the word that followed
     * it before (next word).
     */
    @Test
    fun predictionsCompleteTheWordAndOfferTheNextOne() {
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT }
        fun shown() = host.views(WordPrediction::class.java).filter { visible(it) && host.seen(it) }
        fun pick(word: String) = shown().first { it.word?.content == word }.let { press(it, 5f, 5f) }

        host.tap("H", "e", "l")
        assertEquals(listOf("Hel", "Hello", "Help"), shown().map { it.word?.content })
        pick("Hello")
        assertEquals("Hello ", host.text)

        host.tap("w", "o", "r", "l", "d", " ", "h", "e", "l", "l", "o", " ")
        assertEquals(listOf("world"), shown().map { it.word?.content })
        pick("world")
        assertEquals("Hello world hello world ", host.text)
    }
}
