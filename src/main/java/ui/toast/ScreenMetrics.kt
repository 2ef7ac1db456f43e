/*
 * Supplies display facts for placing toasts: whether the screen counts as large, dp-to-pixel
 * conversion, and the display size in pixels.
 */
package ui.toast

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

class ScreenMetrics(private val context: Context) {

    /**
     * Computed once at construction, so later configuration changes are not reflected.
     */
    private val isLargeScreen: Boolean = isLargeScreen()
    private val density: Float = context.resources.displayMetrics.density

    // A large or bigger screen layout with one of a few common densities.
    private fun isLargeScreen(): Boolean {
        val screenLayout: Int = context.resources.configuration.screenLayout
        // Masking leaves only the size bits, and the size constants rise from small to xlarge, so
        // this accepts both large and xlarge layouts.
        if (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            val metrics = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            val density = metrics.densityDpi
            // Only TV, medium, high and extra-high densities count; a large layout with any other
            // density, such as xx-high, returns false.
            return density == DisplayMetrics.DENSITY_TV
                    || density == DisplayMetrics.DENSITY_XHIGH
                    || density == DisplayMetrics.DENSITY_MEDIUM
                    || density == DisplayMetrics.DENSITY_HIGH
        }
        return false
    }

    /**
     * The dp value is scaled by the display density and then truncated, for example 3 dp at
     * density 1.5 gives 4.5 and then 4 pixels.
     */
    fun dpToPx(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    ).toInt()

    /**
     * Returns a new Point on each call, filled with the default display's size in pixels.
     */
    fun getDisplaySize(): Point {
        val outSize = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getSize(outSize)
        return outSize
    }
}
