// Stand-in for the scanning SDK's text localizer hook (the SDK's native library is not available):
// the SDK asks it for the text of a key, with its own text as the default.
package com.belritra.internal.sdk.bar

abstract class Localizer {
    abstract fun getLocalizedString(key: String, defaultLocalizer: String): String
}

/** Keeps the localizer the app sets; the stand-in's texts go through it. */
object LocalizerHandler {
    @Volatile
    var defaultLocalizer: Localizer? = null
        private set

    @JvmStatic
    fun setDefaultLocalizer(localizer: Localizer) {
        defaultLocalizer = localizer
    }
}
