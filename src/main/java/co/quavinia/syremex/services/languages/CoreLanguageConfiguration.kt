package co.quavinia.syremex.services.languages

/**
 * Extra configuration needed to filter the languages
 */
data class CoreLanguageConfiguration(val channel: String? = null, val engineVersion: List<Int>)
