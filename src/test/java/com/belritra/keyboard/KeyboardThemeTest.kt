package com.belritra.keyboard

import android.graphics.Color
import android.text.InputType
import co.quavinia.syremex.core.themes.SystemThemes
import co.quavinia.syremex.core.themes.ThemesHelper
import co.quavinia.syremex.core.themes.models.Theme
import co.quavinia.syremex.core.topbar.TopBarPanel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardThemeTest {

    /** Unlicensed, the keys wear the locked light theme, turn to the locked dark one at night, top bar included, and a host's own theme stays locked out. */
    @Test
    fun lockedThemesFollowTheSystemsNightMode() {
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT }
        assertEquals("locked-light", ThemesHelper.currentTheme?.key)
        assertEquals(Color.rgb(55, 92, 111), host.panel.textPaint.color)

        RuntimeEnvironment.setQualifiers("+night")
        host.service.onConfigurationChanged(RuntimeEnvironment.getApplication().resources.configuration)
        host.startInputView()
        assertEquals("locked-dark", ThemesHelper.currentTheme?.key)
        assertEquals(Color.rgb(251, 249, 246), host.panel.textPaint.color)
        val bar = host.bounds(host.views(TopBarPanel::class.java).single())
        assertEquals(ThemesHelper.currentTheme?.background, host.picture().getPixel(bar.right - 1, bar.centerY()))

        ThemesHelper.changeTheme(SystemThemes.lightTheme, SystemThemes.darkTheme)
        host.layOut()
        assertEquals("locked-dark", ThemesHelper.currentTheme?.key)
        assertEquals(Color.rgb(251, 249, 246), host.panel.textPaint.color)
    }

    /** A theme whose colour is empty falls back to the default colour instead of failing. */
    @Test
    fun anEmptyThemeColourFallsBackToTheDefault() {
        val theme = Theme(colors = Theme.Colors(keyLetters = "")).toKeyboardTheme("t", Color.BLACK, Color.WHITE, null, null)
        assertEquals(Color.BLACK, theme.keyLetters)
    }
}
