/*
 * Lists four repositories with their channel strings; PRODUCTION's string is "release", not its
 * own name.
 */
package co.quavinia.syremex.core.languages

import androidx.annotation.Keep

@Keep
enum class LanguageRepository(
    val channel: String,
) {
    ALPHA("alpha"),
    BETA("beta"),
    PRODUCTION("release"),
    PREVIEW("preview")
}
