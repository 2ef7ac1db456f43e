/*
 * Turns a language manifest into the languages that suit the configured engine version and release
 * channel, and hands storage and download work to its providers. initialize must run first,
 * because it stores the configuration the filters read and points the manifest and files providers
 * at one bucket. Manifest results arrive by callback and pass through manifestToLanguageFiles. The
 * download methods look a language up there, then either pass its files to the files provider or
 * report an error to the listener. Stored languages, locales and deletion go straight to the
 * resource provider.
 */
package co.quavinia.syremex.services.languages

import android.content.Context

import co.quavinia.syremex.services.amazon.AmazonS3ClientWrapper
import co.quavinia.syremex.services.amazon.DownloadListener
import co.quavinia.syremex.services.interfaces.ServicesEngineInterface
import co.quavinia.syremex.services.languages.models.LanguagesManifest
import co.quavinia.syremex.services.languages.models.Version

import com.google.gson.Gson

import javax.inject.Provider

import java.io.File

/**
 * Handles everything related to languages from the S3 manifest
 * and stored languages/dictionaries
 */
class CoreLanguageManager(context: Context,
        clientWrapper: AmazonS3ClientWrapper,
        apiManagerProvider: Provider<ServicesEngineInterface>) {

    /**
     * Reads stored locales through the resource provider's companion, with no manager instance and
     * no call to initialize.
     */
    companion object {
        fun storedLocales(context: Context): Set<String> = LanguageResourceProvider.storedLocales(context)
    }

    /**
     * Set only by initialize; any manifest mapping before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: CoreLanguageConfiguration
    private val gson = Gson()
    private val manifestProvider = LanguagesManifestProvider(gson, clientWrapper)
    private val resourceProvider = LanguageResourceProvider(context, apiManagerProvider)
    private val filesProvider = LanguageFilesProvider(clientWrapper, resourceProvider)
    private val bucket = "tt-dictionaries"

    // region Filtering

    private fun filterByMostCapabilities(resourcesByLanguage: Map<String, List<LanguagesManifest.LanguageExternalResource>>): Map<String, List<LanguagesManifest.LanguageExternalResource>> {
        // Within each language, keeps the resources whose capability count equals the largest in
        // that group, with null counted as 0, so counts [1, 3, 3] keep the two with 3. Empty
        // entries are dropped, and each key comes from its first resource's language.
        return resourcesByLanguage
            .mapValues { entry ->
                entry.value.filter { resource ->
                    (resource.capabilities?.size ?: 0) == entry.value.maxOf { it.capabilities?.size ?: 0 }
                }
            }
            .filter { it.value.isNotEmpty() }
            .mapKeys { it.value[0].language }
            .mapValues { it.value }
    }

    private fun filterNewestVersion(resourcesByLanguage: Map<String, List<LanguagesManifest.LanguageExternalResource>>): Map<String, List<LanguagesManifest.LanguageExternalResource>> {
        // Same shape as the capability filter but on version, applied across all resource types of
        // a language: versions [2, 3, 3] keep only the two at 3.
        return resourcesByLanguage
            .mapValues { entry ->
                entry.value.filter { resource ->
                    resource.version == entry.value.maxOf { it.version }
                }
            }
            .filter { it.value.isNotEmpty() }
            .mapKeys { it.value[0].language }
            .mapValues { it.value }
    }

    private fun isCompatEngineVersion(minEngineVersion: Version?, maxEngineVersion: Version?, engineVersion: Version): Boolean {
        // Bounds are inclusive and a null bound is open, so engine 3.1 with min 2.0 and max 3.1
        // passes, and a resource with no bounds always passes.
        return (maxEngineVersion?.let { engineVersion <= it } ?: true)
            && (minEngineVersion?.let { engineVersion >= it } ?: true)
    }

    private fun languageFiles(language: String, callback: (LanguageResourceFiles?) -> Unit) {
        availableLanguages { callback(it?.get(language)) }
    }

    private fun limitChannelIncludesChannel(limitChannels: List<String>?, manifestChannels: List<String>): Boolean {
        // With no configured channel the last manifest channel is used, which throws
        // NoSuchElementException if the manifest lists none.
        val channel = config.channel ?: manifestChannels.last()
        if (limitChannels != null && !limitChannels.isEmpty() && !limitChannels.contains(channel)) {
            val indexOfChannel = manifestChannels.indexOf(channel)
            // Passes when any limit channel comes earlier in manifest order than the active one.
            // With channels [alpha, beta, release] and limit [beta], active release gives 2 > 1,
            // true, and active alpha gives false. A channel missing from the manifest has index -1
            // and never passes.
            return limitChannels.find { indexOfChannel > manifestChannels.indexOf(it) } != null
        }
        return true
    }

    // endregion

    // region Mappings

    internal fun manifestToLanguageFiles(filesManifest: LanguagesManifest): Map<String, LanguageResourceFiles> {
        // Steps run in order: engine and channel checks per resource, grouping by language,
        // dropping languages without a dictionary, then newest version and most capabilities. If
        // several resources of one type remain, associate keeps the last.
        return filesManifest.resources
            .filter { resource -> isCompatEngineVersion(resource.minEngineVersion, resource.maxEngineVersion, Version.parse(config.engineVersion)) }
            .filter { limitChannelIncludesChannel(it.limitChannels, filesManifest.channels) }
            .groupBy { it.language }
            .filter { it.value.find { it.type == LanguagesManifest.LanguageResourceType.DICTIONARY } != null }
            .run(::filterNewestVersion)
            .run(::filterByMostCapabilities)
            .map {
                it.key to LanguageResourceFiles(
                    it.key,
                    it.value.associate { it.type to it }
                )
            }.toMap()
    }

    // endregion

    // region Public Methods

    /**
     * Returns a callback with the available languages according to the manifest
     * including the release channel configured
     */
    fun availableLanguages(callback: (Map<String, LanguageResourceFiles>?) -> Unit) =
        manifestProvider.get { callback(it?.let(::manifestToLanguageFiles)) }

    /**
     * Deletes a language
     */
    fun deleteLanguage(language: String) = resourceProvider.deleteLanguage(language)

    /**
     * Downloads an external resource to a given directory
     */
    fun downloadExternalResource(
            externalResource: LanguagesManifest.LanguageExternalResource,
            destination: File,
            listener: DownloadListener) =
        filesProvider.downloadExternalResource(destination, externalResource, listener)

    /**
     * Return the default download path for language resources
     */
    fun getDefaultDownloadPath(): String = resourceProvider.filesPath

    /**
     * Initializes with a core language configuration
     */
    fun initialize(config: CoreLanguageConfiguration) {
        this.config = config
        manifestProvider.initialize(bucket)
        filesProvider.initialize(bucket)
    }

    /**
     * Returns the [LanguageResource] for that locale
     */
    fun languageResourceFor(locale: String): LanguageResource? = resourceProvider.languageResourceFor(locale)

    /**
     * Refresh the available languages
     */
    fun refreshAvailableLanguages(callback: (Map<String, LanguageResourceFiles>?) -> Unit) =
        manifestProvider.refresh { callback(it?.let(::manifestToLanguageFiles)) }

    /**
     * Refresh the stored languages
     */
    fun refreshStoredLanguages(callback: ((Map<String, LanguageResource>?) -> Unit)? = null) = resourceProvider.refreshStoredLanguages(callback)

    /**
     * Returns the latest known language resources for the device
     */
    fun storedLanguages(callback: ((Map<String, LanguageResource>?) -> Unit)? = null) = resourceProvider.storedLanguages(callback)

    /**
     * Returns the latest known locales for the device
     */
    fun storedLocales(): Set<String> = resourceProvider.storedLocales()

    /**
     * Downloads the files of a language
     */
    fun downloadLanguage(language: String, listener: DownloadListener): Unit =
        languageFiles(language) {
            // The resolved files go to the private overload below; a null manifest or unknown
            // language reports IllegalStateException to the listener.
            if (it != null) downloadLanguage(it, listener)
            else listener.onError(IllegalStateException("language not available: $language"))
        }

    /**
     * Downloads a language dictionary to a given directory
     */
    fun downloadLanguage(language: String, destination: File, listener: DownloadListener) =
        refreshAvailableLanguages {
            // Unlike the overload above, this refreshes the manifest first and fetches only the
            // dictionary; a null manifest, unknown language or missing dictionary all end in
            // onError.
            val dictionary = it?.get(language)?.dictionary
            if (dictionary != null) {
                downloadExternalResource(dictionary, destination, listener)
            } else {
                listener.onError(IllegalStateException("language not available: $language"))
            }
        }

    private fun downloadLanguage(files: LanguageResourceFiles, listener: DownloadListener) = filesProvider.downloadLanguage(files, listener)

    // endregion
}
