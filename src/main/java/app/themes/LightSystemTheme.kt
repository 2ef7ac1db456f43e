package app.themes

import android.graphics.Color
import co.quavinia.syremex.core.themes.KeyboardTheme
import co.quavinia.syremex.core.themes.ThemeExtras

/**
 * Light counterpart of DarkSystemTheme, built fresh on every invoke under the key "system-light".
 */
object LightSystemTheme : Function0<KeyboardTheme> {

    override fun invoke(): KeyboardTheme {
        // Unlike the dark variant, the pressed accent darkens from rgb(94,151,246) to
        // rgb(26,115,232), and the secondary background and cursor are black instead of white.
        return KeyboardTheme(
            key = "system-light",
            name = "System Theme (Light)",
            primaryBackground = Color.rgb(232, 234, 237),
            secondaryBackground = Color.rgb(0, 0, 0),
            panelTint = Color.rgb(255, 255, 255),
            keyBackground = Color.rgb(204, 206, 213),
            keyBackgroundPressed = Color.rgb(169, 171, 173),
            keyLabel = Color.rgb(61, 61, 63),
            keyBorder = Color.rgb(204, 206, 213),
            keyBorderShadow = Color.rgb(189, 193, 198),
            keyTileImage = Color.rgb(0, 0, 0),
            keyboardBorder = Color.rgb(204, 206, 213),
            keyLabelPressed = Color.rgb(255, 255, 255),
            accentBackground = Color.rgb(94, 151, 246),
            accentLabel = Color.rgb(255, 255, 255),
            accentBackgroundPressed = Color.rgb(26, 115, 232),
            accentBorder = Color.rgb(6, 81, 166),
            cursorTint = Color.rgb(0, 0, 0),
            dividerTint = Color.rgb(204, 206, 213),
            borderHighlight = Color.rgb(26, 115, 232),
            extras = ThemeExtras(isSystemTheme = true)
        )
    }
}
