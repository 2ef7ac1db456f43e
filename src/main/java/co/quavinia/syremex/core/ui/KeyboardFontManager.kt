/*
 * Loads font files from the app's assets lazily and caches each Typeface per KeyboardFont, so each
 * file is read at most once per manager. getTypeface checks the cache and falls back to addFont,
 * which creates and stores the typeface. onConfigurationChanged chooses the keyboard and
 * magic-button typefaces from the configuration, falling back to Roboto Regular and the icon font.
 */
package co.quavinia.syremex.core.ui

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.Keep
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import java.util.HashMap

@Keep
open class KeyboardFontManager(val context: Context) {

    private val typefaces = HashMap<KeyboardFont, Typeface>()
    var keyboardTypeface: Typeface? = null
    var magicButtonTypeface: Typeface? = null


    private fun createTypeface(font: KeyboardFont): Typeface {
        // The path is the directory plus the file name, e.g. "fonts/Roboto-Bold.ttf".
        return Typeface.createFromAsset(context.assets, ASSETS_FONT_DIRECTORY + font.fileName)
    }

    private fun addFont(font: KeyboardFont): Typeface {
        var typeface = typefaces[font]
        if (typeface == null) {
            typeface = createTypeface(font)
            typefaces[font] = typeface
        }

        return typeface
    }

    val iconsTypeface: Typeface
        get() = getTypeface(KeyboardFont.ICONS)

    val boldTypeface: Typeface
            get() = getTypeface(KeyboardFont.ROBOTO_BOLD)

    val regularTypeface: Typeface
        get() = getTypeface(KeyboardFont.ROBOTO_REGULAR)

    fun getTypeface(font: KeyboardFont): Typeface {
        var typeface = typefaces[font]
        if (typeface == null) {
            typeface = addFont(font)
        }
        return typeface
    }

    fun onConfigurationChanged(configuration: KeyboardConfiguration) {
        // Both typefaces stay null until this has run once.
        keyboardTypeface = configuration.style.keyboardTypeface ?: getTypeface(KeyboardFont.ROBOTO_REGULAR)
        magicButtonTypeface = configuration.typing.magicButtonTypeface ?: getTypeface(KeyboardFont.ICONS)
    }


    companion object {
        const val ASSETS_FONT_DIRECTORY = "fonts/"
    }

}
