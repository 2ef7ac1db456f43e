/*
 * Turns a callback for one resource into a callback over a locale map, passing the entry for
 * locale, or null.
 */
package app.languages

import co.quavinia.syremex.services.languages.LanguageResource

class LanguageResourceCallback(
    private val locale: String,
    private val callback: (LanguageResource?) -> Unit
) : (Map<String, LanguageResource>?) -> Unit {
    override fun invoke(languages: Map<String, LanguageResource>?) {
        callback(languages?.get(locale))
    }
}
