/*
 * Holds optional sound values for tap and swipe gestures, each null unless given.
 */
package co.quavinia.syremex.core.themes

import androidx.annotation.Keep

@Keep
class ThemeSounds (
        val swipe_horizontal: String? = null,
        val tap: String? = null,
        val swipe_vertical: String? = null
)
