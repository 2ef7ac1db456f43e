/*
 * Colours the keyboard background with the dominant colour of the current app's icon, and
 * recomputes it when the app package changes. onAttached reads the current package from
 * KeyboardHelper, and onPackageChanged handles package switches. Both go through
 * applyPackageColor, which skips a package equal to lastPackageName.
 */
package keyboard.background

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.palette.graphics.Palette
import co.quavinia.syremex.core.keyboard.InputView
import co.quavinia.syremex.core.keyboard.KeyboardHelper
import co.quavinia.syremex.core.themes.KeyboardTheme

internal class AppIconBackground(view: InputView, theme: KeyboardTheme) :
    ThemeBackground(view, theme) {

    /**
     * Cleared on detach so the next attach recomputes the colour even for the same app.
     */
    private var lastPackageName: String? = null

    override fun onPackageChanged(packageName: String) {
        applyPackageColor(packageName)
    }

    override fun onAttached() {
        KeyboardHelper.currentPackageName()?.let {
            applyPackageColor(it)
        }
    }

    override fun onDetached() {
        lastPackageName = null
    }

    private fun applyPackageColor(packageName: String) {
        if (lastPackageName != packageName) {
            // Recorded before the lookup, so a package whose icon cannot be loaded is not retried
            // until the package changes or the view detaches.
            lastPackageName = packageName

            val icon: Drawable? =
                runCatching { inputView.context.packageManager.getApplicationIcon(packageName) }.getOrNull()
            val fallbackColor = Color.rgb(20, 20, 20)

            // Background colour is the dominant colour of the current app's icon
            val bgColor = icon?.let {
                // Non-bitmap drawables are rendered into a bitmap of their intrinsic size, clamped
                // to at least 1x1 because drawables without a size report -1.
                val bitmap = if (icon is BitmapDrawable) icon.bitmap else {
                    val bitmap = Bitmap.createBitmap(
                        kotlin.math.max(1, icon.intrinsicWidth),
                        kotlin.math.max(1, icon.intrinsicHeight),
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    icon.setBounds(0, 0, canvas.width, canvas.height)
                    icon.draw(canvas)
                    bitmap
                }
                if (bitmap != null) {
                    Palette.from(bitmap).generate().getDominantColor(fallbackColor)
                } else fallbackColor
            }

            // Null only when the icon lookup failed; then the previous background is left
            // untouched.
            if (bgColor != null) {
                inputView.binding.i.setBackgroundColor(bgColor)
                inputView.binding.b.setImageDrawable(null)
                KeyboardHelper.updateThemeWithBackgroundColor(bgColor)
            }
        }
    }
}
