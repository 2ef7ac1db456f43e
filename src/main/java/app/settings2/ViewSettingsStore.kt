package app.settings2

/**
 * Every member suspends, so callers must run these from a coroutine or another suspend function.
 */
interface ViewSettingsStore {
    suspend fun getSize(): String?
    suspend fun setSize(size: String)

    suspend fun getLayout(): String?
    suspend fun getLayoutName(): String?
    suspend fun setLayout(layout: String)
    suspend fun clearLayout()

    suspend fun getLocale(): String?
    suspend fun setLocale(locale: String)
    suspend fun resetLocale()

    suspend fun setPreviewSize(size: String)

    suspend fun reset()
}
