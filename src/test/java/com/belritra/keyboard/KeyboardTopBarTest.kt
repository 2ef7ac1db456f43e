package com.belritra.keyboard

import android.text.InputType
import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import co.quavinia.syremex.core.keyboard.KeyboardPanel
import co.quavinia.syremex.core.topbar.extensions.ExtensionButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardTopBarTest {

    /**
     * The top bar's second page, the editor bar, selects, copies, cuts and pastes in the
     * field, and dragging its move pad moves the cursor; the third page's number keys type digits.
     */
    @Test
    fun editorBarEditsTheFieldAndNumbersRowTypes() {
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT }
        host.tap("H", "i")
        val pager = host.views(ViewPager2::class.java).single()
        pager.setCurrentItem(1, false)
        fun button(action: String) = host.views(ExtensionButton::class.java).first { it.editorItem?.action == action }
        fun edit(vararg actions: String) = actions.forEach { button(it).performClick(); ShadowLooper.idleMainLooper() }

        edit("select")
        assertEquals(0 to 2, host.editor.selectionStart to host.editor.selectionEnd)
        edit("copy", "paste", "paste")
        assertEquals("HiHi", host.text)
        edit("select", "cut")
        assertEquals("", host.text)
        edit("paste")
        assertEquals("HiHi", host.text)

        val move = button("move")
        val down = android.os.SystemClock.uptimeMillis()
        listOf(100f, 60f, 20f).forEachIndexed { i, x ->
            move.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, 10f, 0))
        }
        move.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 20f, 10f, 0))
        ShadowLooper.idleMainLooper()
        assertEquals(2, host.editor.selectionStart)

        pager.setCurrentItem(2, false)
        val numbers = host.views(KeyboardPanel::class.java).first { it.parent != host.panel.parent }
        val seven = numbers.keys.first { it.labels[0] == "7" }
        press(numbers, seven.x, seven.y)
        assertEquals("Hi7Hi", host.text)
    }
}
