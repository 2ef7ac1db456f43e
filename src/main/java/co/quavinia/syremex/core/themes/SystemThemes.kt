/*
 * Supplies the keyboard's built-in themes: shared light and dark instances created on first use,
 * and locked light and dark variants. The locked variants use fixed colours and a bundled
 * background image passed through FileUtils.copyAssetToCache.
 */
package co.quavinia.syremex.core.themes

import android.content.Context
import android.graphics.Color
import androidx.annotation.Keep
import app.color.FileUtils
import app.themes.DarkSystemTheme
import app.themes.LightSystemTheme

@Keep
object SystemThemes {

    private const val DEFAULT_BACKGROUND_DARK_FILE = "default_background_dark.jpg"
    private const val DEFAULT_BACKGROUND_LIGHT_FILE = "default_background_light.jpg"

    /**
     * `by lazy` builds the instance once, on first read, and every later read returns that same
     * object.
     */
    val lightTheme: KeyboardTheme by lazy { LightSystemTheme() }

    val darkTheme: KeyboardTheme by lazy { DarkSystemTheme() }

    /**
     * Needs a Context for the asset lookup; each call builds a new KeyboardTheme and calls
     * copyAssetToCache again.
     */
    fun lockedLightTheme(context: Context): KeyboardTheme {
        return KeyboardTheme(
            key = "locked-light",
            name = "locked-light",
            mainBackground = Color.rgb(251, 249, 246),
            keyLetters = Color.rgb(55, 92, 111),
            backgroundImage = FileUtils.copyAssetToCache(context, DEFAULT_BACKGROUND_LIGHT_FILE),
            suggestionLetters = Color.rgb(55, 92, 111),
            suggestionSelectedLetters = Color.rgb(55, 92, 111),
            hoverLetters = Color.rgb(55, 92, 111)
        )
    }

    fun lockedDarkTheme(context: Context): KeyboardTheme {
        return KeyboardTheme(
            key = "locked-dark",
            name = "locked-dark",
            mainBackground = Color.rgb(18, 18, 18),
            keyLetters = Color.rgb(251, 249, 246),
            backgroundImage = FileUtils.copyAssetToCache(context, DEFAULT_BACKGROUND_DARK_FILE),
            suggestionLetters = Color.rgb(251, 249, 246),
            suggestionSelectedLetters = Color.rgb(251, 249, 246),
            hoverLetters = Color.rgb(251, 249, 246)
        )
    }

}
