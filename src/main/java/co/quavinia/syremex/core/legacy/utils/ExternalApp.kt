package co.quavinia.syremex.core.legacy.utils

import androidx.annotation.Keep

/**
 * Apps the keyboard treats specially, known by package name.
 */
@Keep
enum class ExternalApp(val packageName: String?) {
    GOOGLE_SEARCH("com.google.android.googlequicksearchbox"),
    OTHER(null);

    companion object {
        /**
         * Any package not listed, or none, gives OTHER.
         */
        @JvmStatic
        fun fromPackageName(packageName: String?): ExternalApp =
            values().firstOrNull { it.packageName != null && it.packageName == packageName } ?: OTHER
    }
}
