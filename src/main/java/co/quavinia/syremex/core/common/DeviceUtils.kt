/*
 * Reads the system configuration and display metrics to report the orientation, to sort the screen
 * into a size class by its smallest width, and to scale sizes up for larger screens.
 */
package co.quavinia.syremex.core.common

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

import androidx.annotation.Keep

@Keep
object DeviceUtils {
    /**
     * These getters read Resources.getSystem() again on each access, so they follow the current
     * system configuration and not an app context.
     */
    private val orientation get() = Resources.getSystem().configuration.orientation
    private val smallestScreenWidth get() = Resources.getSystem().configuration.smallestScreenWidthDp

    @JvmStatic
    val isLandscape get() = (orientation == Configuration.ORIENTATION_LANDSCAPE)
    @JvmStatic
    val isTablet get() = isTablet7() || isTablet10()
    private fun isTablet10() = (smallestScreenWidth >= TAB10_SIZE)
    private fun isTablet7() = (smallestScreenWidth >= TAB7_SIZE)

    @JvmStatic
    fun scaleToDevice(size: Float) = size * getScaleRatio()
    /**
     * The 720 check runs first, so the larger ratio wins: 800 dp gives 1.6, 650 dp gives 1.4, 400
     * dp gives 1.0, and scaleToDevice(10f) at 650 dp gives 14f.
     */
    fun getScaleRatio() = when {
        isTablet10() -> TAB10_RATIO
        isTablet7() -> TAB7_RATIO
        else -> 1.0f
    }

    @JvmStatic
    fun screenHeight(context: Context) = context.resources.displayMetrics.heightPixels
    @JvmStatic
    fun screenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    private const val TAB10_SIZE = 720
    private const val TAB7_SIZE = 600
    private const val TAB10_RATIO = 1.6f
    private const val TAB7_RATIO = 1.4f
}
