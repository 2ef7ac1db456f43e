package co.quavinia.syremex.core.themes

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import co.quavinia.syremex.core.common.RxUtils
import co.quavinia.syremex.core.keyboard.KeyboardManager
import app.input.BackgroundDrawableUpdater

/**
 * Utility class to open some private features of the keyboard related to its theme.
 */
@Keep
object ThemesHelper {

    @JvmStatic
    val currentTheme: KeyboardTheme?
        get() = controller?.themeManager?.currentTheme

    /**
     * While no KeyboardManager instance exists, every helper here does nothing.
     */
    private val controller: KeyboardManager?
        get() = KeyboardManager.instance

    /**
     * Change dynamically the keyboard theme, using the provided lightTheme and darkTheme colors.
     */
    @Keep
    fun changeTheme(lightTheme: KeyboardTheme?, darkTheme: KeyboardTheme?) {
        controller?.apply {
            // Keeps the theme keys from the current style and replaces only the explicit styles.
            val newStyle = configuration.style.copy(
                forceTheme = lightTheme,
                forceDarkTheme = darkTheme
            )
            configuration = configuration.copy(style = newStyle)
            themeManager.applyConfiguration(getCapabilityConfiguration(), true)
        }
    }

    /**
     * Change the keyboard theme using the keys of the light and dark themes.
     */
    @JvmStatic
    fun changeTheme(lightThemeKey: String?, darkThemeKey: String?) {
        controller?.apply {
            // The explicit styles are cleared, so only the given keys remain set.
            val newStyle = configuration.style.copy(
                themeKey = lightThemeKey,
                darkThemeKey = darkThemeKey,
                forceTheme = null,
                forceDarkTheme = null
            )
            configuration = configuration.copy(style = newStyle)
            themeManager.applyConfiguration(getCapabilityConfiguration(), true)
        }
    }

    /**
     * Reload the theme files and, when no forced themes are set, the current keyboard theme.
     */
    @Keep
    fun reloadThemes() {
        controller?.apply {
            themeManager.apply {
                // A missing or unreadable file counts as an empty map.
                val defaultThemes = themesParser.loadThemes("themes.json") ?: mapOf()
                val userThemes = themesParser.loadThemes("UserThemes/userThemes.json") ?: mapOf()
                // On duplicate keys, user themes replace the default ones.
                themesParser.themeCache = defaultThemes + userThemes
                val (lightForced, darkForced) = forcedThemes
                val noForcedThemes = lightForced == null && darkForced == null
                // When a forced theme is set, the current theme is not reloaded.
                if (noForcedThemes) {
                    loadTheme(currentTheme.key)
                }
            }
        }
    }

    /**
     * Reset the keyboard colors to the ones defined by the theme.
     */
    @Keep
    fun resetKeyboardColors() {
        controller?.apply {
            themeManager?.run {
                // Does nothing unless an override is active. The override is cleared before
                // currentTheme is read and reapplied.
                if (overrideTheme != null) {
                    overrideTheme = null
                    val theme = currentTheme
                    controller.value.apply {
                        keyboardManager.keyboardPanel?.applyTheme(theme)
                        keyboardDecoration.applyTheme(inputView, theme)
                    }
                }
            }
        }
    }

    /**
     * Add or remove the watermark, optionally using the provided drawable.
     */
    @Keep
    fun setWatermark(enabled: Boolean, drawable: Drawable? =  null) {
        controller?.apply {
            // The drawable update is handed to rxDoInMain to run.
            RxUtils.rxDoInMain(BackgroundDrawableUpdater(this, enabled, drawable))
        }
    }

    /**
     * Update the keyboard colors using the provided theme.
     */
    @Keep
    fun updateKeyboardColors(theme: KeyboardTheme) {
        controller?.apply {
            themeManager?.run {
                // The override is kept until resetKeyboardColors clears it.
                overrideTheme = theme
                controller.value.apply {
                    keyboardManager.keyboardPanel?.applyTheme(theme)
                    keyboardDecoration.applyTheme(inputView, theme)
                }
            }
        }
    }

}
