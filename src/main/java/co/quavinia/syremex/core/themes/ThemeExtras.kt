/*
 * Holds optional theme feature flags; every flag defaults to false, so callers pass only the ones
 * they enable.
 */
package co.quavinia.syremex.core.themes

import androidx.annotation.Keep

@Keep
class ThemeExtras (
        val chameleon: Boolean = false,
        val rainbow: Boolean = false,
        val twinkles: Boolean = false,
        val timeLapse: Boolean = false,
        val swipeChange: Boolean = false,
        val lookFeelSystem: Boolean = false,
        val userTheme: Boolean = false
)
