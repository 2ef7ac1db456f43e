// Stand-in for the scanning SDK's text localizer hook (the SDK's native library is not available):
// the SDK asks it for the text of a key, with its own text as the default.
package com.belritra.internal.sdk.bar

abstract class Localizer {
    abstract fun getLocalizedString(key: String, defaultLocalizer: String): String
}

/** Keeps the localizer the app sets. */
object LocalizerHandler {
    @Volatile
    private var defaultLocalizer: Localizer? = null

    @JvmStatic
    fun setDefaultLocalizer(localizer: Localizer) {
        defaultLocalizer = localizer
    }
}
