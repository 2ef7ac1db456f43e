/*
 * Builds the light counterpart of the dark system theme under the key "system-light", again with
 * opaque RGB colors and the system look-and-feel extra. It constructs a new KeyboardTheme on every
 * call.
 */
package app.themes

import android.graphics.Color
import co.quavinia.syremex.core.themes.KeyboardTheme
import co.quavinia.syremex.core.themes.ThemeExtras

object LightSystemTheme : Function0<KeyboardTheme> {

    override fun invoke(): KeyboardTheme {
        // Unlike the dark variant, the action button darkens when pressed, from (94, 151, 246) to
        // (26, 115, 232). Plain buttons keep (204, 206, 213) whether pressed or not.
        // safeBackground and the cursor are black against the light grey background.
        return KeyboardTheme(
            key = "system-light",
            name = "System Theme (Light)",
            mainBackground = Color.rgb(232, 234, 237),
            safeBackground = Color.rgb(0, 0, 0),
            hoverBackground = Color.rgb(255, 255, 255),
            alphaKeyBackground = Color.rgb(204, 206, 213),
            keyBackgroundPressed = Color.rgb(169, 171, 173),
            keyLetters = Color.rgb(61, 61, 63),
            buttonBackground = Color.rgb(204, 206, 213),
            keyShadowColor = Color.rgb(189, 193, 198),
            hoverLetters = Color.rgb(0, 0, 0),
            suggestionBackground = Color.rgb(204, 206, 213),
            hoverSelectedLetters = Color.rgb(255, 255, 255),
            buttonActionBackground = Color.rgb(94, 151, 246),
            buttonActionLetters = Color.rgb(255, 255, 255),
            buttonActionBackgroundPressed = Color.rgb(26, 115, 232),
            hoverSelectedBackground = Color.rgb(6, 81, 166),
            trackPadCursor = Color.rgb(0, 0, 0),
            buttonBackgroundPressed = Color.rgb(204, 206, 213),
            swipeLine = Color.rgb(26, 115, 232),
            extras = ThemeExtras(lookFeelSystem = true)
        )
    }
}
