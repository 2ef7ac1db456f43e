package co.quavinia.syremex.services.languages.models

import co.quavinia.syremex.services.languages.LanguageCapability
import com.google.gson.annotations.SerializedName

/**
 * The language-pack storage's list of downloadable resources and the release channels they are
 * published on.
 */
data class LanguagesManifest(
    @SerializedName("resources") val resources: List<LanguageExternalResource> = emptyList(),
    @SerializedName("channels") val channels: List<String> = emptyList(),
) {
    enum class LanguageResourceType {
        @SerializedName("dictionary") DICTIONARY,
        @SerializedName("swipe") SWIPE,
        @SerializedName("emoji") EMOJI,
    }

    data class LanguageExternalResource(
        @SerializedName("language") val language: String,
        @SerializedName("version") val version: Version,
        @SerializedName("type") val type: LanguageResourceType,
        @SerializedName("path") val path: String,
        @SerializedName("checksum") val checksum: String,
        @SerializedName("size") val size: Long = 0L,
        @SerializedName("capabilities") val capabilities: List<LanguageCapability>? = null,
        @SerializedName("limitChannels") val limitChannels: List<String>? = null,
        @SerializedName("minEngineVersion") val minEngineVersion: Version? = null,
        @SerializedName("maxEngineVersion") val maxEngineVersion: Version? = null,
    )
}
