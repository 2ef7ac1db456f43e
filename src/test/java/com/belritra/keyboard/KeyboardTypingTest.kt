package com.belritra.keyboard

import android.text.InputType
import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardTypingTest {

    /** The keyboard shows its keys and types into the field: letters, shift, planes, delete, enter. */
    @Test
    fun typesWithLettersShiftPlanesDeleteAndEnter() {
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE }
        assertEquals(listOf("Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P"), host.labels.take(10))
        assertEquals(listOf("⇧", "⌫", "123", " ", "⏎"), host.labels.filter { it in setOf("⇧", "⌫", "123", " ", "⏎") })

        host.tap("H", "i", " ", "⇧", "Y", "o", "u")
        assertEquals("Hi You", host.text)
        host.tap("123", "4", "#+=", "€", "ABC", "x")
        assertEquals("Hi You4€x", host.text)
        host.tap("⌫", "⌫", "⏎", "o", "k")
        assertEquals("Hi You4\nok", host.text)
    }

    /** Enter follows the field: a new line in a multi-line field, the field's action in a search field. */
    @Test
    fun enterFollowsTheFieldsAction() {
        var action = -1
        val search = KeyboardHost {
            inputType = InputType.TYPE_CLASS_TEXT
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { _, id, _ -> action = id; true }
        }
        search.tap("Q", "⏎")
        assertEquals("Q", search.text)
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action)
    }
}
