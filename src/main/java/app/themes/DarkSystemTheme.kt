package app.themes

import android.graphics.Color
import co.quavinia.syremex.core.themes.KeyboardTheme
import co.quavinia.syremex.core.themes.ThemeExtras

/**
 * Function0 lets this object stand wherever a theme factory lambda is expected; every call builds
 * a fresh KeyboardTheme.
 */
object DarkSystemTheme : Function0<KeyboardTheme> {

    override fun invoke(): KeyboardTheme {
        // Accent background and its pressed state share one blue, so pressed accent keys keep
        // their colour.
        return KeyboardTheme(
            key = "system-dark",
            name = "System Theme (Dark)",
            primaryBackground = Color.rgb(41, 46, 51),
            secondaryBackground = Color.rgb(255, 255, 255),
            panelTint = Color.rgb(72, 76, 79),
            keyBackground = Color.rgb(55, 60, 65),
            keyBackgroundPressed = Color.rgb(30, 34, 37),
            keyLabel = Color.rgb(195, 197, 198),
            keyBorder = Color.rgb(55, 60, 65),
            keyBorderShadow = Color.rgb(40, 45, 50),
            keyTileImage = Color.rgb(255, 255, 255),
            keyboardBorder = Color.rgb(55, 60, 65),
            keyLabelPressed = Color.rgb(255, 255, 255),
            accentBackground = Color.rgb(94, 151, 246),
            accentLabel = Color.rgb(255, 255, 255),
            accentBackgroundPressed = Color.rgb(94, 151, 246),
            accentBorder = Color.rgb(54, 111, 206),
            cursorTint = Color.rgb(255, 255, 255),
            dividerTint = Color.rgb(55, 60, 65),
            borderHighlight = Color.rgb(94, 151, 246),
            extras = ThemeExtras(isSystemTheme = true)
        )
    }
}
