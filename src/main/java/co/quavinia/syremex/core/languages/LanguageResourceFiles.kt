/*
 * Groups a language's resources by type and exposes its dictionary entry.
 */
package co.quavinia.syremex.core.languages

import androidx.annotation.Keep
import co.quavinia.syremex.services.languages.models.LanguagesManifest

@Keep
data class LanguageResourceFiles(
    val language: String,
    val files: Map<LanguagesManifest.LanguageResourceType, LanguageExternalResource>,
) {
    /**
     * Throws NoSuchElementException if files has no DICTIONARY key.
     */
    val dictionary: LanguageExternalResource
        get() = this.files.getValue(LanguagesManifest.LanguageResourceType.DICTIONARY)
}
