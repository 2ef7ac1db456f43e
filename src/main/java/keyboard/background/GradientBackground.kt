/*
 * Sets the keyboard background once at construction, either to a top-to-bottom gradient of the
 * theme's colours or to a solid colour, and lets a nested ThemeImageBackground load the theme
 * image while attached.
 */
package keyboard.background

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.core.graphics.ColorUtils
import co.quavinia.syremex.core.keyboard.InputView
import co.quavinia.syremex.core.themes.KeyboardTheme

internal class GradientBackground(view: InputView, theme: KeyboardTheme) :
    ThemeBackground(view, theme) {

    private val imageBackground = ThemeImageBackground(view, theme)

    init {
        val gradients = theme.backgroundGradient
        if (gradients != null && gradients.size > 1) {
            val gradientDrawable =
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    theme.backgroundGradient?.toIntArray()
                )
            view.binding.i.background = gradientDrawable
        } else {
            view.binding.i
                .setBackgroundColor(ColorUtils.compositeColors(theme.background, Color.WHITE))
        }
    }

    override fun onAttached() {
        imageBackground.onAttached()
    }

    override fun onDetached() {
        imageBackground.loadDisposable.dispose()
    }
}
