package com.belritra.keyboard

import android.content.res.Configuration
import android.text.InputType
import app.norbevan.KeyboardConfigurationUseCase
import app.settings2.ViewSettingsStore
import co.quavinia.syremex.core.keyboard.KeyboardManager
import co.quavinia.syremex.core.keyboard.KeyboardSize
import co.quavinia.syremex.core.languages.KeyboardLanguage
import com.belritra.configs.Height
import com.belritra.configs.Style
import com.belritra.configs.UserLanguage
import com.belritra.configs.WedgeConfig
import config.section.KeyboardPresentation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import text.injection.TextInjectionRepository

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardConfigurationTest {

    private val project = KeyboardProject(null)

    private fun presentation(portrait: Height, landscape: Height, style: Style = Style.CLASSIC) =
        WedgeConfig(keyboardPresentation = KeyboardPresentation(height = portrait, style = style, landscape = KeyboardPresentation(height = landscape, style = style)))

    private fun host(): KeyboardHost {
        project.load()
        return KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT }
    }

    private fun rotate(host: KeyboardHost, qualifiers: String) {
        RuntimeEnvironment.setQualifiers(qualifiers)
        host.service.onConfigurationChanged(RuntimeEnvironment.getApplication().resources.configuration)
        host.startInputView()
    }

    /** The keyboard's height follows the project's config, for each orientation. */
    @Test
    fun heightFollowsTheProjectConfigPerOrientation() {
        project.wedge = presentation(portrait = Height.S, landscape = Height.XS)
        val host = host()
        val small = host.panel.layoutParams.height

        project.wedge = presentation(portrait = Height.L, landscape = Height.XS)
        host.startInputView()
        val large = host.panel.layoutParams.height
        assertTrue("$small < $large", small < large)
        assertEquals(KeyboardSize.XL, KeyboardManager.instance!!.configuration.style.keyboardSize)

        rotate(host, "+land")
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, host.service.resources.configuration.orientation)
        assertTrue(host.panel.layoutParams.height < small)
        assertEquals(KeyboardSize.XS, KeyboardManager.instance!!.configuration.style.keyboardSize)
        host.tap("A", "b")
        assertEquals("Ab", host.text)
    }

    /** Sizes, autocorrect and languages read from the project config, its fallbacks and the app settings. */
    @Test
    fun configurationRules() = runBlocking {
        val host = host()
        val useCase = host.service.scope.get<KeyboardConfigurationUseCase>()
        val settings = GlobalContext.get().get<ViewSettingsStore>()

        // No config: medium size, no autocorrect, the default language.
        var configuration = useCase.getKeyboardConfiguration()
        assertEquals(KeyboardSize.MEDIUM, configuration.style.keyboardSize)
        assertEquals(false, configuration.typing.autoCorrect)
        assertEquals(KeyboardLanguage("en-US", "QWERTY"), configuration.language.current)

        // The user's choice is the size stored in the app settings; scan-only sits a step lower.
        project.wedge = presentation(portrait = Height.USER_CHOICE, landscape = Height.M)
        settings.setPortraitSize("S") // stored as the portrait keyboard size
        assertEquals(KeyboardSize.SMALL, useCase.getKeyboardConfiguration().style.keyboardSize)
        project.wedge = presentation(portrait = Height.L, landscape = Height.L, style = Style.SCAN_ONLY)
        assertEquals(KeyboardSize.MEDIUM, useCase.getKeyboardConfiguration().style.keyboardSize)

        // Autocorrect as configured, but off while scanned text is being injected.
        project.wedge = WedgeConfig(keyboardAutoCorrectIsEnabled = true)
        assertEquals(true, useCase.getKeyboardConfiguration().typing.autoCorrect)
        host.service.scope.get<TextInjectionRepository>().enableTextInjection()
        assertEquals(false, useCase.getKeyboardConfiguration().typing.autoCorrect)
        project.wedge = WedgeConfig(keyboardAutoCorrectIsEnabled = false)
        host.service.scope.get<TextInjectionRepository>().disableTextInjection()
        assertEquals(false, useCase.getKeyboardConfiguration().typing.autoCorrect)

        // The configured languages; the current one is the stored locale and layout when listed.
        project.wedge = WedgeConfig(userLanguages = listOf(UserLanguage("de-DE", "QWERTZ"), UserLanguage("en-US", "QWERTY")))
        settings.setLocale("de-DE")
        settings.setLayout("QWERTZ")
        configuration = useCase.getKeyboardConfiguration()
        assertEquals(listOf("de-DE", "en-US"), configuration.language.userLanguages.map { it.locale })
        assertEquals(KeyboardLanguage("de-DE", "QWERTZ"), configuration.language.current)
        settings.setLocale("fr-FR")
        assertEquals(KeyboardLanguage("en-US", "QWERTY"), useCase.getKeyboardConfiguration().language.current)
    }
}
