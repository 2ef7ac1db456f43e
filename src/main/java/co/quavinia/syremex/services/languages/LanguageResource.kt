/*
 * Describes one language's resource: locale, layouts, storage path and version.
 */
package co.quavinia.syremex.services.languages

import co.quavinia.syremex.services.languages.models.Version
import app.unsigned.e_2

data class LanguageResource(
    val locale: String,
    @property:e_2 val version: Float,
    val versionArray: List<Int>,
    val layouts: List<String>,
    val defaultLayout: String,
    val path: String,
    val isAsset: Boolean
) {
    /**
     * Re-parsed from versionArray on every read, not cached.
     */
    val parsedVersion: Version
        get() = Version.parse(versionArray)

    /**
     * Derives the Float version from versionArray via Version.parse, so both version fields agree.
     */
    constructor(
        locale: String,
        versionArray: List<Int>,
        layouts: List<String>,
        defaultLayout: String,
        path: String,
        isAsset: Boolean
    ) : this(
        locale,
        Version.parse(versionArray).toFloat(),
        versionArray,
        layouts,
        defaultLayout,
        path,
        isAsset
    )
}
