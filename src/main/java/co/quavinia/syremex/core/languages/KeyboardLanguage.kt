/*
 * Holds a locale string and an optional layout that defaults to null.
 */
package co.quavinia.syremex.core.languages

import androidx.annotation.Keep

@Keep
data class KeyboardLanguage(
    val locale: String,
    val layout: String? = null,
)
