/*
 * Supplies the current locale list and parses language tags into Locales.
 */
package locale

import java.util.Locale

internal interface LocaleProvider {
    fun getLocaleList(): LocaleItemList
    fun parseLanguageTag(languageTag: String): Locale
}
