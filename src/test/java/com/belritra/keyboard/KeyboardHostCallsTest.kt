package com.belritra.keyboard

import android.text.InputType
import android.view.View
import co.quavinia.syremex.core.keyboard.KeyboardManager
import com.belritra.configs.Height
import com.belritra.configs.Style
import com.belritra.configs.WedgeConfig
import com.belritra.keyboardwedge.R
import config.section.KeyboardPresentation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardHostCallsTest {

    private fun style(style: Style) = WedgeConfig(keyboardPresentation = KeyboardPresentation(height = Height.M, style = style, landscape = KeyboardPresentation(height = Height.M, style = style)))

    /** The app's panel calls (PanelHelper): scan-only shows its full scan panel over the keys; classic takes it away again. */
    @Test
    fun scanOnlyShowsTheFullScanPanelAndClassicTakesItAway() {
        val project = KeyboardProject(style(Style.SCAN_ONLY)).load()
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT }
        // On a device the keyboard shows in a later message than the start of input.
        host.startInputView()
        val full = KeyboardManager.instance!!.keyboardController.inputView!!.binding.panelContainer
        assertEquals(View.VISIBLE, full.visibility)
        assertNotNull(full.findViewById<View>(R.id.keyboard_panel))

        project.wedge = style(Style.CLASSIC)
        host.startInputView()
        assertEquals(View.GONE, full.visibility)
        assertEquals(0, full.childCount)
        host.tap("O", "k")
        assertEquals("Ok", host.text)
    }
}
