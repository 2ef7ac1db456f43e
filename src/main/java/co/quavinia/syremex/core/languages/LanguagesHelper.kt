package co.quavinia.syremex.core.languages

/**
 * Hands a language change from the host app to the running keyboard. The keyboard registers its
 * switcher when it starts; before that a change only lives in the host's stored settings.
 */
object LanguagesHelper {

    @Volatile
    var languageSwitcher: ((KeyboardLanguage) -> Unit)? = null

    fun changeLanguage(language: KeyboardLanguage) {
        languageSwitcher?.invoke(language)
    }
}
