package com.belritra.keyboard

import android.text.InputType
import app.context.deviceContext
import co.quavinia.syremex.core.keyboard.KeyboardManager
import com.belritra.configs.UserLanguage
import com.belritra.configs.WedgeConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardLanguageTest {

    /** The project's second language is downloaded from the language-pack storage and stored; the space bar's swipe switches to it. */
    @Test
    fun secondLanguageIsDownloadedAndTheSpaceBarSwitchesToIt() {
        KeyboardProject(WedgeConfig(userLanguages = listOf(UserLanguage("en-US", "QWERTY"), UserLanguage("de-DE", "QWERTZ")))).load()
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT }
        val manager = KeyboardManager.instance!!
        assertEquals("QWERTYUIOP", host.labels.take(10).joinToString("").uppercase())

        waitUntil { manager.languageManager.installedLocales.size == 2 }
        val stored = File(RuntimeEnvironment.getApplication().deviceContext.filesDir, "Resources/resourceArchive-de-DE.jet")
        assertEquals("de-DE\nQWERTZ\n", stored.readText())
        assertEquals(setOf("en-US", "de-DE"), manager.languageManager.installedLocales)

        host.touch(" ", stepMillis = 20, dx = -100f)
        host.layOut()
        assertEquals("de-DE", manager.configuration.currentLocale)
        assertEquals("QWERTZUIOP", host.labels.take(10).joinToString("").uppercase())
        host.tap(host.labels[5], host.labels[20])
        assertEquals("zy", host.text.lowercase())
    }

    /** With no language installed yet, the space bar's swipe has none to go to and the keyboard types on. */
    @Test
    fun withNoInstalledLanguageTheSpaceBarSwipeDoesNothing() {
        KeyboardProject(WedgeConfig(userLanguages = listOf(UserLanguage("en-US", "QWERTY")))).load()
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT }
        KeyboardManager.instance!!.languageManager.installedLocales = emptySet()

        host.touch(" ", stepMillis = 20, dx = -100f)
        host.tap(host.labels[0])
        assertEquals("q", host.text.lowercase())
    }
}
