/*
 * Turns the platform's default LocaleList into a cached LocaleItemList and parses language tags.
 * It logs tags that resolve to an undetermined locale.
 */
package locale

import sync.LockProvider
import android.os.LocaleList
import android.util.Log
import java.util.Locale

internal class LocaleResolver : LocaleProvider {
    private val lock = LockProvider.create()
    /**
     * Guarded by lock; rebuilt whenever the platform returns a different LocaleList instance.
     */
    private var cachedLocaleList: LocaleItemList? = null
    private var lastPlatformList: LocaleList? = null

    override fun getLocaleList(): LocaleItemList {
        // Read outside the lock, so concurrent callers may each see a different list; the identity
        // check inside decides whether to rebuild.
        val platformList = LocaleList.getDefault()
        synchronized(lock) {
            // Rebuild the cache whenever the platform hands out a different list instance.
            if (cachedLocaleList == null || platformList !== lastPlatformList) {
                cachedLocaleList = LocaleItemList(
                        List(platformList.size()) { LocaleItem(platformList.get(it)) }
                )
                lastPlatformList = platformList
            }
            // Safe to assert non-null because the branch above assigns the cache whenever it is
            // null.
            return cachedLocaleList!!
        }
    }

    override fun parseLanguageTag(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        // An ill-formed tag is still returned as the undetermined locale after logging, so callers
        // receive a Locale rather than an error.
        if (locale.toLanguageTag() == "und") {
            Log.e(
                    tag(),
                    "The language tag $languageTag is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
            )
        }
        return locale
    }
}
