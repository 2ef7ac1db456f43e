/*
 * Declares suspending get and set calls for stored view settings (layout, portrait and landscape
 * sizes, locale), with nullable getters that callers must handle.
 */
package app.settings2

interface ViewSettingsStore {
    suspend fun getLayout(): String?
    suspend fun setLandscapeSize(size: String)

    suspend fun getPortraitSize(): String?
    suspend fun getLandscapeSize(): String?
    suspend fun setLayout(layout: String)
    suspend fun clearLayout()

    suspend fun getLocale(): String?
    suspend fun setLocale(locale: String)
    suspend fun resetLocale()

    suspend fun setPortraitSize(size: String)

    suspend fun reset()
}
