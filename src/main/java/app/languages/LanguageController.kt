/*
 * Keeps the keyboard's ordered set of installed locales and the current locale, cycles through
 * that set when the user switches languages, and downloads missing or outdated language packs.
 * applyConfiguration must run before switching, because it sets the order mode and current locale
 * that both switch methods read. A switch resolves the target locale against the configured user
 * languages and hands it to the keyboard manager. Automatic download chains the stored-language
 * and backend-version lookups, downloads the remaining locales one at a time, then refreshes
 * stored languages and reapplies the keyboard configuration whether or not every download
 * succeeded.
 */
package app.languages

import android.content.Context
import android.util.Log
import co.quavinia.syremex.core.common.extensions.set.get
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.keyboard.KeyboardManager
import co.quavinia.syremex.core.languages.KeyboardLanguage
import co.quavinia.syremex.services.amazon.AmazonS3FileProvider
import co.quavinia.syremex.services.languages.CoreLanguageManager
import co.quavinia.syremex.services.languages.models.Version
import javax.inject.Provider
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

class LanguageController(
        context: Context,
        val serviceControllerProvider: Provider<KeyboardManager>,
        val coreLanguageManager: CoreLanguageManager
) {
    lateinit var currentLanguage: String
    var installedLocales: Set<String> = setOf()
    /**
     * Set only by applyConfiguration; the switch methods throw if it is read before then.
     */
    lateinit var orderMode: KeyboardConfiguration.LanguageOrderMode

    /**
     * Resolved from the provider on first access rather than at construction, then reused.
     */
    val keyboardController by lazy {
        serviceControllerProvider.get()
    }

    /**
     * A locale already present leaves the set and its order unchanged; a new one is appended at
     * the end.
     */
    fun setCurrentLanguage(language: KeyboardLanguage): Set<String> {
        currentLanguage = language.locale
        installedLocales = installedLocales.plus(currentLanguage)
        return installedLocales
    }

    private fun downloadCompletable(locale: String): Completable {
        // The body runs only on subscription, so under the sequential flatMapCompletable each
        // download starts after the previous one ends.
        return Completable.create { emitter ->
            coreLanguageManager
                    .downloadLanguage(locale, AmazonS3FileProvider.CompletableDownloadListener(emitter))
        }
    }

    fun switchToPreviousLanguage() {
        // STATIC steps forward for previous and DYNAMIC steps backward; switchToNextLanguage uses
        // the opposite signs.
        when (orderMode) {
            KeyboardConfiguration.LanguageOrderMode.STATIC -> moveLanguageHistory(1)
            KeyboardConfiguration.LanguageOrderMode.DYNAMIC -> moveLanguageHistory(-1)
            else -> Unit
        }
    }

    private fun moveLanguageHistory(step: Int) {
        if (installedLocales.isEmpty()) return
        // indexOf gives -1 when the current locale is missing, so the step lands on 0 for step 1,
        // or on 1 for step -1 with three locales.
        val historyIndex = installedLocales.indexOf(currentLanguage)
        // wraps around in both directions
        val nextLanguageIndex =
                (historyIndex + installedLocales.size + step) % installedLocales.size
        val newLocal = installedLocales.get(nextLanguageIndex)
        // If the locale is no longer among the user languages, nothing is switched.
        val newLanguage = keyboardController.configuration.language.userLanguages.firstOrNull {
            it.locale == newLocal
        } ?: return

        keyboardController.switchLanguage(newLanguage)
    }

    fun switchToNextLanguage() {
        moveLanguageHistory(when (orderMode) {
            KeyboardConfiguration.LanguageOrderMode.STATIC -> -1
            KeyboardConfiguration.LanguageOrderMode.DYNAMIC -> 1
            else -> return
        })
    }

    fun applyConfiguration(configuration: KeyboardConfiguration) {
        currentLanguage = configuration.currentLocale
        orderMode = configuration.language.orderMode
        // Installed locales keep their place ahead of new user languages, and anything not
        // available is dropped: {en, de} with users [de, fr] and available [de, fr] gives {de,
        // fr}.
        installedLocales = installedLocales.union(
                configuration.language.userLanguages.map { it.locale })
                .intersect(configuration.language.available.map { it.locale }.toSet())
    }

    private fun onMissingLanguagesDownloadFailed(t: Throwable) {
        Log.w("Syremex", "Automatic download did not fully complete: ${t.message}")
        // Even after a failure the stored languages are reloaded, so packs that did download still
        // become available.
        coreLanguageManager.refreshStoredLanguages { storedLanguages ->
            keyboardController.configuration.language.updateAvailableLanguages(
                    storedLanguages?.keys ?: emptySet())
            keyboardController.applyConfiguration()
        }
    }

    fun startAutomaticDownload(configuration: KeyboardConfiguration) {
        if (configuration.language.automaticDownload) {
            val currentLanguages = configuration.language.userLanguages
            val originalLanguage = configuration.language.originalCurrentLanguage

            coreLanguageManager.storedLanguages { storedLanguages ->
                coreLanguageManager.refreshAvailableLanguages { backendVersions ->
                    val languageList = currentLanguages.map { it.locale }.toMutableList()
                    // The original current language is fetched too, even when it is not among the
                    // user languages.
                    if (!languageList.contains(originalLanguage.locale)) {
                        languageList.add(originalLanguage.locale)
                    }
                    val updates = backendVersions?.map {
                        it.value.dictionary.language to it.value.dictionary.version.toFloat()
                    }?.toMap()
                    val storedVersions = storedLanguages?.map { Pair(it.value.locale, it.value.version) }
                    // stored locales that are not older than the backend version
                    val backendList = storedVersions?.filter {
                        // A stored locale with no backend entry is compared against Version(0);
                        // stored 1.2 against backend 1.3 fails, so that locale is downloaded
                        // again.
                        it.second >= (updates?.get(it.first) ?: Version(0).toFloat())
                    }?.map { it.first }?.toSet() ?: emptySet()
                    // locales that are missing or outdated
                    val localesList = languageList.minus(backendList)
                    // Nothing is downloaded or refreshed when every wanted locale is already
                    // current.
                    if (localesList.isNotEmpty()) {
                        Flowable.fromIterable(localesList)
                                .flatMapCompletable({ downloadCompletable(it) }, true, 1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        Action {
                                            coreLanguageManager.refreshStoredLanguages { storedLanguages ->
                                                keyboardController.configuration.language.updateAvailableLanguages(
                                                        storedLanguages?.keys ?: emptySet())
                                                keyboardController.applyConfiguration()
                                            }
                                        },
                                        { onMissingLanguagesDownloadFailed(it) })
                    }
                }
            }
        }
    }
}
