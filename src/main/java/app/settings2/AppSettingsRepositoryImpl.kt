/*
 * Stores the keyboard locale, layout and portrait and landscape sizes as string entries in a
 * Preferences DataStore. Each setter writes one key through edit, each getter takes the current
 * snapshot from the data flow, and the reset methods remove keys so later getters return null.
 */
package app.settings2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class AppSettingsRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
) : ViewSettingsStore {

    override suspend fun setLocale(locale: String) {
        dataStore.edit { it[KEYBOARD_LOCALE_KEY] = locale }
    }

    /**
     * first() reads the latest stored snapshot once instead of observing changes; the result is
     * null if the key was never set or was removed.
     */
    override suspend fun getLocale(): String? = dataStore.data.map { it[KEYBOARD_LOCALE_KEY] }.first()

    override suspend fun setLayout(layout: String) {
        dataStore.edit { it[KEYBOARD_LAYOUT_KEY] = layout }
    }

    override suspend fun getLayout(): String? = dataStore.data.map { it[KEYBOARD_LAYOUT_KEY] }.first()

    override suspend fun getPortraitSize(): String? = dataStore.data.map { it[PORTRAIT_KEYBOARD_SIZE_KEY] }.first()

    override suspend fun setPortraitSize(size: String) {
        dataStore.edit { it[PORTRAIT_KEYBOARD_SIZE_KEY] = size }
    }

    override suspend fun getLandscapeSize(): String? = dataStore.data.map { it[LANDSCAPE_KEYBOARD_SIZE_KEY] }.first()

    override suspend fun setLandscapeSize(size: String) {
        dataStore.edit { it[LANDSCAPE_KEYBOARD_SIZE_KEY] = size }
    }

    override suspend fun resetLocale() {
        dataStore.edit { it.remove(KEYBOARD_LOCALE_KEY) }
    }

    override suspend fun clearLayout() {
        dataStore.edit { it.remove(KEYBOARD_LAYOUT_KEY) }
    }

    // Clears both the portrait and the landscape keyboard size.
    override suspend fun reset() {
        // Both removals run in one edit transaction, so the two sizes are cleared together.
        dataStore.edit {
            it.remove(PORTRAIT_KEYBOARD_SIZE_KEY)
            it.remove(LANDSCAPE_KEYBOARD_SIZE_KEY)
        }
    }

    companion object {
        /**
         * These name strings identify entries in the stored file; changing one leaves values saved
         * under the old name unread.
         */
        private val KEYBOARD_LOCALE_KEY = stringPreferencesKey("keyboard_locale")
        private val KEYBOARD_LAYOUT_KEY = stringPreferencesKey("keyboard_layout")
        private val PORTRAIT_KEYBOARD_SIZE_KEY = stringPreferencesKey("portrait_keyboard_size")
        private val LANDSCAPE_KEYBOARD_SIZE_KEY = stringPreferencesKey("landscape_keyboard_size")
    }
}
