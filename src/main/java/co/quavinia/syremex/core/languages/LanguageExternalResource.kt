/*
 * Describes one external resource for a language: its manifest type, key, url, size, checksum,
 * modification time, version values and optional channel, engine-version and capability lists.
 */
package co.quavinia.syremex.core.languages

import androidx.annotation.Keep
import co.quavinia.syremex.services.languages.LanguageCapability
import co.quavinia.syremex.services.languages.models.LanguagesManifest
import app.unsigned.e_2

/**
 * Only version and size have defaults (zero); every other field must be passed, even the nullable
 * ones.
 */
@Keep
data class LanguageExternalResource(
    val language: String,
    val name: String?,
    @e_2
    val version: Float = 0f,
    val key: String,
    val type: LanguagesManifest.LanguageResourceType,
    @e_2
    val url: String?,
    val size: Long = 0L,
    val checksum: String,
    val lastModified: String?,
    val lastModifiedTimestamp: Long,
    val urn: String,
    val versionArray: List<Int>,
    val versionName: String,
    val limitChannels: List<String>?,
    val minEngineVersion: List<Int>?,
    val maxEngineVersion: List<Int>?,
    val capabilities: List<LanguageCapability>?,
)
