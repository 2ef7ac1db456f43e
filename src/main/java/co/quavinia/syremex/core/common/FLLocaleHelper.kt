/*
 * Splits language codes such as "en-US" at the last hyphen and builds names for them, each written
 * in its own language with a capital first letter. It also flags two exact codes as right-to-left.
 */
package co.quavinia.syremex.core.common

import androidx.annotation.Keep

import java.util.Locale

@Keep
object FLLocaleHelper {

    private const val ARAB_CODE = "ar-AR"
    private const val HEBREW_CODE = "he-IL"

    // languageCode is something like 'en-US'
    fun getDisplayNameFromLanguageCode(languageCode: String): String {
        return getDisplayNameFromLanguageCode(Locale(getLanguageForLanguageCode(languageCode)))
    }

    fun getLanguageForLanguageCode( languageCode: String): String {
        // substringBeforeLast returns the whole string when there is no hyphen, so "en" stays
        // "en".
        return languageCode.substringBeforeLast("-")
    }

    private fun getCountryForLanguageCode( languageCode: String ): String {
        // With no hyphen this returns the whole string, so "en" gives a country of "en".
        return languageCode.substringAfterLast("-")
    }

    // languageCode is something like 'en-US'
    fun getSpacebarDisplayNameFromLanguageCode( languageCode: String ): String {
        val locale = Locale(getLanguageForLanguageCode(languageCode))
        // "en-US" gives "English (US)", and "fr-FR" gives "Français (FR)".
        return "${getDisplayNameFromLanguageCode(locale)} (${getCountryForLanguageCode(languageCode).uppercase(locale)})"
    }

    fun isRTLLanguage( languageCode: String ): Boolean {
        // Only an exact match counts, so "ar-EG" returns false.
        return languageCode == ARAB_CODE || languageCode == HEBREW_CODE
    }

    fun getDisplayNameFromLanguageCode(locale: Locale): String {
        var displayName = locale.getDisplayName(locale)
        if (displayName.isNotEmpty()) {
            val firstChar = displayName[0]
            // Only a lowercase first character is changed, so "français" becomes "Français". An
            // empty name is returned as it is.
            val upperFirstChar = if (Character.isLowerCase(firstChar)) {
                firstChar.titlecase(locale)
            } else {
                firstChar.toString()
            }
            displayName = upperFirstChar + displayName.substring(1)
        }
        return displayName
    }
}
