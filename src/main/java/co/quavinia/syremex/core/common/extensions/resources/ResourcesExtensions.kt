/*
 * Converts dp to pixels using display density, and reads the configuration's first locale.
 */
package co.quavinia.syremex.core.common.extensions.resources

import android.content.res.Resources
import android.os.Build
import androidx.annotation.Keep
import java.util.Locale

@Keep
fun Resources.dp2px(dp: Float): Float {
    // For example, 4dp at density 2.5 gives 10px.
    return dp * displayMetrics.density
}

@Keep
fun Resources.getLocale(): Locale {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        configuration.locales.get(0)
    } else {
        configuration.locale
    }
}
