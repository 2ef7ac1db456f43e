/*
 * Chooses and applies the keyboard theme described by a KeyboardConfiguration. A forced theme is
 * applied directly. Otherwise the configured light and dark keys are checked against a map of
 * bundled and user JSON themes, built on first need and kept in themesParser.themeCache. loadTheme
 * then converts the chosen theme, attaches any background image file, and stores it as
 * currentTheme. Both paths end by handing ThemeApplier to RxUtils.rxDoInMain, and isDarkMode picks
 * between light and dark on each call.
 */
package app.themes

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.PowerManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.net.toFile
import app.context.deviceContext
import co.quavinia.syremex.core.keyboard.Icon
import co.quavinia.syremex.core.common.RxUtils
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.keyboard.KeyboardController
import co.quavinia.syremex.core.themes.KeyboardTheme
import co.quavinia.syremex.core.themes.SystemThemes
import co.quavinia.syremex.core.themes.models.Theme
import java.io.File
import javax.inject.Provider

class ThemeManager(
    val context: Context,
    val themesParser: ThemeLoader,
    val keyboardControllerProvider: Provider<KeyboardController>
) {

    /**
     * Configured theme keys as (light, dark). It is lateinit, so applyConfiguration must run
     * before it is read, and it may be rewritten to complete a single key.
     */
    lateinit var configuredThemes: Pair<String?, String?>

    /**
     * Full themes as (light, dark) that skip the key lookup. They take precedence over
     * configuredThemes when either is non-null.
     */
    lateinit var forcedThemes: Pair<KeyboardTheme?, KeyboardTheme?>

    /**
     * Both tile lists go unchanged into every toKeyboardTheme conversion and are replaced,
     * possibly with null, on each applyConfiguration.
     */
    var defaultJsonTiles: List<Icon>? = null

    var forceJsonTiles: List<Icon>? = null
    /**
     * Takes precedence over currentTheme in theme. It is cleared whenever a forced or loaded theme
     * becomes current.
     */
    var overrideTheme: KeyboardTheme? = null
    /**
     * Starts as defaultTheme with key "__default__", so any other valid configured key triggers a
     * load even without override.
     */
    var currentTheme: KeyboardTheme = defaultTheme

    /**
     * Folders resolved under deviceContext.filesDir in loadTheme. applyConfiguration resets each
     * to its companion default when the configuration gives null.
     */
    var themeImagesPath = themeImagesDir
    var userImagesPath = userImagesDir
    val theme: KeyboardTheme
        get() = overrideTheme ?: currentTheme

    /**
     * Lazy, so the provider is asked for a controller only on the first controller.value access,
     * as in ThemeApplier, not at construction.
     */
    val controller =
        lazy(ControllerProvider(this))

    /**
     * Passing override true reapplies the selected theme even when it matches the current one.
     */
    fun applyConfiguration(configuration: KeyboardConfiguration, override: Boolean) {
        themeImagesPath = configuration.style.themeImagesPath ?: themeImagesDir
        userImagesPath = configuration.style.userImagesPath ?: userImagesDir

        configuredThemes = Pair(
            configuration.style.themeKey,
            configuration.style.darkThemeKey
        )

        forcedThemes = Pair(
            configuration.style.forceTheme,
            configuration.style.forceDarkTheme
        )

        defaultJsonTiles = configuration.style.defaultJsonTiles
        forceJsonTiles = configuration.style.forceJsonTiles

        val (lightThemeKey, darkThemeKey) = configuredThemes

        // Runs only when at least one key is missing. With both missing, fallbackKey is null and
        // configuredThemes stays as set.
        if (lightThemeKey == null || darkThemeKey == null) {
            val fallbackKey = lightThemeKey ?: darkThemeKey

            // Bundled and user themes are parsed once and cached in the parser
            val themeCache = themesParser.themeCache ?: run {
                val defaultThemes = themesParser.loadThemes("themes.json")
                    ?: emptyMap<String, Theme>()
                val userThemes = themesParser.loadThemes("UserThemes/userThemes.json")
                    ?: emptyMap<String, Theme>()
                // Map plus keeps the right-hand value on key clashes, so a user theme replaces a
                // bundled theme with the same key.
                val themeCache = defaultThemes + userThemes
                themesParser.themeCache = themeCache
                themeCache
            }
            val theme = fallbackKey?.let { key -> themeCache[key] }

            // A single configured key is completed with its companion theme
            theme?.companionTheme?.let { companionTheme ->
                val fallbackLight = if (companionTheme.isDark) fallbackKey else companionTheme.key
                val fallbackDark = if (companionTheme.isDark) companionTheme.key else fallbackKey

                configuredThemes = Pair(fallbackLight, fallbackDark)
            }
        }

        val (forcedTheme, forcedDarkTheme) = forcedThemes

        if (forcedTheme != null || forcedDarkTheme != null) {
            // Dark mode prefers the forced dark theme and light mode the forced light one, each
            // falling back to the other, so a lone forceTheme is used in both modes.
            val newTheme = if (isDarkMode()) forcedDarkTheme ?: forcedTheme else forcedTheme ?: forcedDarkTheme
            if (newTheme != null && (override || newTheme != currentTheme)) {
                overrideTheme = null
                currentTheme = newTheme
                RxUtils.rxDoInMain(ThemeApplier(this))
            }
        } else {
            val (defaultLightTheme, defaultDarkTheme) = configuredThemes

            // Keys missing from the theme map become null, so an unknown dark key falls back to a
            // valid light key below.
            val validLight = defaultLightTheme?.takeIf { key ->
                val themeCache = themesParser.themeCache ?: run {
                    val defaultThemes = themesParser.loadThemes("themes.json")
                        ?: emptyMap<String, Theme>()
                    val userThemes = themesParser.loadThemes("UserThemes/userThemes.json")
                        ?: emptyMap<String, Theme>()
                    val themeCache = defaultThemes + userThemes
                    themesParser.themeCache = themeCache
                    themeCache
                }
                themeCache.containsKey(key)
            }
            val validDark = defaultDarkTheme?.takeIf { key ->
                val themeCache = themesParser.themeCache ?: run {
                    val defaultThemes = themesParser.loadThemes("themes.json")
                        ?: emptyMap<String, Theme>()
                    val userThemes = themesParser.loadThemes("UserThemes/userThemes.json")
                        ?: emptyMap<String, Theme>()
                    val themeCache = defaultThemes + userThemes
                    themesParser.themeCache = themeCache
                    themeCache
                }
                themeCache.containsKey(key)
            }

            // Example: in dark mode with validDark null and validLight "ocean", the key is
            // "ocean". With both null, nothing loads.
            val key = if (isDarkMode()) validDark ?: validLight else validLight ?: validDark

            if (key != null && (override || currentTheme.key != key)) {
                loadTheme(key)
            }
        }
    }

    /**
     * An unknown key leaves currentTheme and overrideTheme untouched, yet ThemeApplier is still
     * posted, so the current theme is reapplied.
     */
    fun loadTheme(themeKey: String) {
        val theme = (themesParser.themeCache ?: run {
            val defaultThemes = themesParser.loadThemes("themes.json")
                ?: emptyMap<String, Theme>()

            val userThemes = themesParser.loadThemes("UserThemes/userThemes.json")
                ?: emptyMap<String, Theme>()

            val themeCache = defaultThemes + userThemes
            themesParser.themeCache = themeCache

            themeCache
        })[themeKey]

        theme?.let { jsonTheme: Theme ->
            overrideTheme = null

            var keyboardTheme = jsonTheme.toKeyboardTheme(
                themeKey,
                defaultBackgroundColor,
                defaultPreviewColor,
                defaultJsonTiles,
                forceJsonTiles
            )
            jsonTheme.background?.imagePreview?.let { imagePreview ->
                val uri = Uri.parse(imagePreview)
                // Only file URIs are used, since androidx toFile rejects other schemes. Any other
                // preview URI leaves backgroundImage as converted.
                if (uri.scheme == "file") {
                    keyboardTheme = keyboardTheme.copy(backgroundImage = uri.toFile())
                }
            }
            currentTheme = keyboardTheme

            // Look for the background image in the theme images folder first, then in the user images folder
            jsonTheme.background?.imageFilename?.let { imageFilename ->
                File(File(context.deviceContext.filesDir, themeImagesPath), imageFilename).let {
                    if (it.exists()) it else null
                } ?: File(File(context.deviceContext.filesDir, userImagesPath), imageFilename).let {
                    if (it.exists()) it else null
                }
            }?.let { file ->
                currentTheme = jsonTheme.toKeyboardTheme(
                    themeKey,
                    defaultBackgroundColor,
                    defaultPreviewColor,
                    defaultJsonTiles,
                    forceJsonTiles
                ).copy(backgroundImage = file)
            }
        }

        RxUtils.rxDoInMain(ThemeApplier(this))
    }

    /**
     * An explicit app-wide night mode wins. Otherwise the system uiMode night bits decide.
     */
    fun isDarkMode(): Boolean {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) return false
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) return true
        return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> false
            Configuration.UI_MODE_NIGHT_YES -> true
            // Without a night mode from the system, battery saver selects the dark theme
            else -> (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode
        }
    }

    companion object {
        val themeImagesDir = "WebStore${File.separator}images"
        val userImagesDir = "UserThemes${File.separator}imgs"

        val defaultBackgroundColor = Color.rgb(0, 0, 0)
        val defaultPreviewColor = Color.rgb(200, 200, 200)
        val fallbackDarkColor = Color.rgb(35, 35, 35)
        val fallbackLightColor = Color.rgb(220, 220, 220)

        /**
         * The built-in dark system theme under its own key, serving as currentTheme before any
         * theme is loaded.
         */
        val defaultTheme = SystemThemes.darkTheme.copy(
            key = "__default__"
        )
    }
}
