/*
 * Builds a fixed dark keyboard theme under the key "system-dark" from opaque RGB colors, marked as
 * a system look-and-feel theme through its extras. Each call returns a newly constructed
 * KeyboardTheme.
 */
package app.themes

import android.graphics.Color
import co.quavinia.syremex.core.themes.KeyboardTheme
import co.quavinia.syremex.core.themes.ThemeExtras

object DarkSystemTheme : Function0<KeyboardTheme> {

    override fun invoke(): KeyboardTheme {
        // Pressed and unpressed values match for both the action button (94, 151, 246) and the
        // plain button (55, 60, 65), so presses leave those colors unchanged. safeBackground is
        // white against the dark grey main background.
        return KeyboardTheme(
            key = "system-dark",
            name = "System Theme (Dark)",
            mainBackground = Color.rgb(41, 46, 51),
            safeBackground = Color.rgb(255, 255, 255),
            hoverBackground = Color.rgb(72, 76, 79),
            alphaKeyBackground = Color.rgb(55, 60, 65),
            keyBackgroundPressed = Color.rgb(30, 34, 37),
            keyLetters = Color.rgb(195, 197, 198),
            buttonBackground = Color.rgb(55, 60, 65),
            keyShadowColor = Color.rgb(40, 45, 50),
            hoverLetters = Color.rgb(255, 255, 255),
            suggestionBackground = Color.rgb(55, 60, 65),
            hoverSelectedLetters = Color.rgb(255, 255, 255),
            buttonActionBackground = Color.rgb(94, 151, 246),
            buttonActionLetters = Color.rgb(255, 255, 255),
            buttonActionBackgroundPressed = Color.rgb(94, 151, 246),
            hoverSelectedBackground = Color.rgb(54, 111, 206),
            trackPadCursor = Color.rgb(255, 255, 255),
            buttonBackgroundPressed = Color.rgb(55, 60, 65),
            swipeLine = Color.rgb(94, 151, 246),
            extras = ThemeExtras(lookFeelSystem = true)
        )
    }
}
