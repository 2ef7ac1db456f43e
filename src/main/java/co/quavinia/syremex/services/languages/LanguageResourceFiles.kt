package co.quavinia.syremex.services.languages

import co.quavinia.syremex.services.languages.models.LanguagesManifest

/**
 * Files are keyed by type, so each language holds at most one resource per type.
 */
data class LanguageResourceFiles(
    val language: String,
    val files: Map<LanguagesManifest.LanguageResourceType, LanguagesManifest.LanguageExternalResource>
) {
    // TODO: add safety return type? Right now if a file for this resource isnt available for
    // language, it will throw an exception
    val dictionary
        get() = files.getValue(LanguagesManifest.LanguageResourceType.DICTIONARY)
}
