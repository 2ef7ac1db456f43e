/*
 * Converts the services layer's language file map into the core layer's types and hands the result
 * to the stored callback. Outer keys are kept, and each entry's files become
 * LanguageExternalResource values wrapped with the same language. A null input map reaches the
 * callback as null.
 */
package app.input

import co.quavinia.syremex.core.languages.LanguageExternalResource
import co.quavinia.syremex.core.languages.LanguageResourceFiles
import co.quavinia.syremex.services.languages.LanguageResourceFiles as ServiceLanguageResourceFiles

internal class LanguageFilesMapper(
    val callback: (Map<Any, LanguageResourceFiles>?) -> Unit
): (Map<Any, ServiceLanguageResourceFiles>?) -> Unit {

    override fun invoke(map: Map<Any, ServiceLanguageResourceFiles>?) {
        callback(map?.mapValues {
            val languageResourceFiles = it.value
            val language = languageResourceFiles.language
            val files = languageResourceFiles.files
            files.mapValues {
                val externalResource = it.value

                LanguageExternalResource(
                    externalResource.language,
                    externalResource.path.split("/").last(),
                    externalResource.version.toFloat(),
                    externalResource.path,
                    externalResource.type,
                    externalResource.path,
                    externalResource.size,
                    externalResource.checksum,
                    Me.a_2.M(Me.c_2.t(externalResource.lastModified, Me.d_2.MILLISECONDS)),
                    externalResource.lastModified,
                    externalResource.urn,
                    externalResource.version_2,
                    externalResource.versionName,
                    externalResource.limitChannels,
                    externalResource.minEngineVersion_2,
                    externalResource.maxEngineVersion_2,
                    externalResource.capabilities,
                )
            }.let {
                // Inner map keys are kept as they are; only the values are converted.
                LanguageResourceFiles(
                    language,
                    it
                )
            }
        })
    }
}
