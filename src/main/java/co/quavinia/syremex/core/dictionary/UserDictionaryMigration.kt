/*
 * Moves a locale's user words from device-protected shared preferences into the keyboard engine.
 * The stored JSON strings become UserWord objects, which are then passed to the engine as one JSON
 * array.
 */
package co.quavinia.syremex.core.dictionary

import android.content.Context
import co.quavinia.syremex.core.keyboard.KeyboardManager
import com.google.gson.Gson

class UserDictionaryMigration(
    val context: Context,
    val gson: Gson,
) {
    private var sharedPreferences = getSafeContext().getSharedPreferences("default", Context.MODE_PRIVATE)

    private fun getSafeContext(): Context {
        return context.createDeviceProtectedStorageContext()
    }

    /**
     * For locale en_US the key is userDictionary_en_US.
     */
    private fun getUserDictionaryKey(currentLocale: String): String = "userDictionary_${currentLocale}"

    fun migrateToEngineControlledUserDictionary(serviceController: KeyboardManager, locale: String = serviceController.getCapabilityConfiguration().language.current.locale) {
        val userDictionaryKey = getUserDictionaryKey(locale)
        // A missing key gives null, which Gson serializes as the text null.
        val userDictionary = sharedPreferences.getStringSet(userDictionaryKey, null)?.map {
            gson.fromJson(it, UserWord::class.java)
        }
        val userDictionaryJson = gson.toJson(userDictionary)
        // The stored words are only dropped once the engine has taken them over
        userDictionaryJson?.let {
            // A false or null result leaves the stored words in place for a later call.
            if (serviceController.apiManager.wrapper.initialized && serviceController.apiManager.wrapper.api?.migratePlatformManagedUserDictionary(it) == true) {
                sharedPreferences.edit().remove(userDictionaryKey).apply()
            }
        }
    }
}
