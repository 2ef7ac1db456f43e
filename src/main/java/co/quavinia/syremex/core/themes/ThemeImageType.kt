/*
 * Maps image mode strings to enum values.
 */
package co.quavinia.syremex.core.themes

import androidx.annotation.Keep

@Keep
enum class ThemeImageType(val value: String) {
    SCALE("scale"),
    CENTER("center");

    @Keep
    companion object {
        /**
         * Needs an exact, case-sensitive match; unknown or null input returns null.
         */
        fun find(value: String?): ThemeImageType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
