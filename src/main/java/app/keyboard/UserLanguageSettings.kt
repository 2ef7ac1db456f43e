/*
 * Pairs the selected keyboard language with the list of languages kept for the user.
 */
package app.keyboard

import com.belritra.configs.UserLanguage

data class UserLanguageSettings(
    val currentLanguage: UserLanguage,
    val userLanguages: List<UserLanguage>
)
