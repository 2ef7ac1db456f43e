/*
 * Keeps a per-locale set of user words in shared preferences, storing each word as a JSON string.
 * Every read of the set goes back to preferences and decodes a fresh mutable copy. Add and remove
 * events change that copy, then write the whole set back under the current locale's key. setLocale
 * only switches the key, so the next read returns that locale's set.
 */
package co.quavinia.syremex.core.dictionary

import android.content.Context
import android.content.SharedPreferences

import co.quavinia.syremex.core.bus.events.DictionaryEvent

import com.google.gson.Gson

class DefaultUserDictionaryStrategy(val context: Context, val gson: Gson) : UserDictionaryStrategy {
    private var currentLocale = "en-US"
    private val sharedPreferences: SharedPreferences = getSafeContext().getSharedPreferences("default", Context.MODE_PRIVATE)

    private fun getSafeContext(): Context {
        // Device-protected storage keeps these preferences readable before the user first unlocks
        // the device.
        return context.createDeviceProtectedStorageContext()
    }

    /**
     * When nothing is stored yet this yields an empty set, so the first add creates the entry.
     */
    private val userDictionary: MutableSet<UserWord> get() {
        val set = sharedPreferences.getStringSet(userDictionaryKey, null)
            ?.map { gson.fromJson(it, UserWord::class.java) }
            ?.toMutableSet()
        return set ?: mutableSetOf()
    }

    private val userDictionaryKey: String get() {
        return "userDictionary_$currentLocale"
    }

    private fun updateUserDictionary(words: Set<UserWord>) {
        sharedPreferences.edit().putStringSet(userDictionaryKey, words.map { gson.toJson(it) }.toSet()).apply()
    }

    override val userWords: List<UserWord> get() {
        return userDictionary.toList()
    }

    override fun onDictionaryEvent(event: DictionaryEvent) {
        when(event) {
            is DictionaryEvent.AddUserWord -> userDictionary.apply {
                add(UserWord(event.word))
                updateUserDictionary(this)
            }
            is DictionaryEvent.RemoveUserWord -> userDictionary.apply {
                remove(UserWord(event.word))
                updateUserDictionary(this)
            }
        }
    }

    override fun setLocale(locale: String) {
        currentLocale = locale
    }
}
