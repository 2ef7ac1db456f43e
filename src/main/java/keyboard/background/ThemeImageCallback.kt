/*
 * Applies a loaded theme image, or null, to binding.b with the theme's image alpha. For user
 * themes it also derives a dominant colour from the image and passes it to
 * theme.setDominantImageColor. Every call marks the owning ThemeImageBackground as loaded,
 * including calls with a null result.
 */
package keyboard.background

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable

import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import co.quavinia.syremex.core.keyboard.InputView
import co.quavinia.syremex.core.themes.KeyboardTheme

internal class ThemeImageCallback(
    private val theme: KeyboardTheme,
    private val view: InputView,
    private val owner: ThemeImageBackground
) : (BitmapDrawable?) -> Unit {
    override fun invoke(drawable: BitmapDrawable?) {
        // imageAlpha is a 0..1 fraction scaled to 0..255, so 0.5 gives 127; at 1 the drawable's
        // own alpha is kept.
        if (theme.imageAlpha < 1F) {
            drawable?.alpha = (theme.imageAlpha * IMAGE_ALPHA_INT).toInt()
        }
        view.binding.b.setImageDrawable(drawable)

        if (theme.extras.userTheme) {
            // Stays null when there is no image, so the theme receives null.
            var imageColor: Int? = null
            if (drawable != null) {
                var baseColor = Color.rgb(20, 20, 20)
                drawable.bitmap?.let { bm ->
                    baseColor = Palette.from(bm).generate().getDominantColor(Color.rgb(20, 20, 20))
                }
                val r = (baseColor shr 16 and 0xFF)
                val g = (baseColor shr 8 and 0xFF)
                val b = (baseColor shr 0 and 0xFF)
                // Image colour at the image's alpha, laid over the theme background on white
                imageColor = ColorUtils.compositeColors(
                    Color.argb((IMAGE_ALPHA_INT * theme.imageAlpha).toInt(), r, g, b),
                    ColorUtils.compositeColors(theme.background, Color.WHITE)
                )
            }
            theme.setDominantImageColor(imageColor)
        }
        owner.loaded = true
    }
}
