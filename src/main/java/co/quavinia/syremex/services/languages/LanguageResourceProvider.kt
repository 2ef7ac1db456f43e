/*
 * Builds and caches a locale-keyed map of language resource packs from two sources: pack files
 * bundled in the app's assets, and pack files downloaded into a Resources folder under the device
 * files directory. Each pack is read through the services engine for its version, keyboard names
 * and default keyboard. Loading runs one at a time on the io scheduler. Callers queue callbacks,
 * which are all invoked on the main scheduler with the map (or with null on failure) and then
 * cleared.
 */
package co.quavinia.syremex.services.languages

import android.content.Context
import android.util.Log
import app.scheduler.MainScheduler
import app.context.deviceContext
import co.quavinia.syremex.services.interfaces.ServicesEngineInterface
import javax.inject.Provider
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.io.File

class LanguageResourceProvider(private val context: Context,
                               private val apiManagerProvider: Provider<ServicesEngineInterface>) {

    /**
     * Set only by onSuccess and keyed by locale. It stays null until a refresh succeeds, and while
     * it is null languageResourceFor reads files directly.
     */
    private var languageResources: Map<String, LanguageResource>? = null
    /**
     * Starts disposed so the first refreshStoredLanguages call subscribes. While a load is
     * running, later calls only queue their callback.
     */
    private var disposable = Disposables.disposed()

    private var callbacks: MutableList<(Map<String, LanguageResource>?) -> Unit> = mutableListOf()

    /**
     * Resolved on first use, so the engine is only obtained when a pack is actually read.
     */
    private val apiManager: ServicesEngineInterface by lazy {
        apiManagerProvider.get()
    }

    val filesPath: String
        get() = context.deviceContext.filesDir.absolutePath

    private val resourceFilesPath: String
        get() = filesPath + File.separator + RESOURCES_DOWNLOAD_PATH

    private val assetResourceFilenames
        get() = assetsOf(Companion::isResource)

    private val downloadedResourceFiles
        get() = downloadsOf(resourceFilesPath, Companion::isResource)

    private fun assetLanguageResource(filename: String): LanguageResource {
        val path = "$ASSETS_PATH${File.separator}$filename"
        // Asset packs are read through a descriptor plus start offset and length, because the
        // asset is a region of the app package rather than a standalone file. use closes the
        // descriptor afterwards.
        return context.assets.openFd(path).use { descriptor ->

            val versionStr = apiManager.languagePackVersionFD(
                    descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)

            val locale = extractLocaleFromFilename(filename)
            val version = parseVersionStringToArray(versionStr)

            val keyboards = apiManager.resourceKeyboardFDNames(
                    descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)?.toList() ?: listOf()

            val defaultKeyboard = apiManager.defaultKeyboardFDName(
                    descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                    ?: keyboards.first()

            // true marks the pack as coming from assets. The default keyboard comes from the
            // unfiltered names, while the layout list drops names starting with "*".
            LanguageResource(locale, version, layoutsWithoutDefault(keyboards), defaultKeyboard, path, true)
        }
    }

    private fun assetLanguageResources() =
            assetResourceFilenames.map(::assetLanguageResource)

    private fun assetsOf(filter: ((String) -> Boolean)?) =
            context.assets.list(ASSETS_PATH)?.filter { filter == null || filter(it) } ?: listOf()

    private fun downloadedLanguageResource(downloadFile: File): LanguageResource {
        val path = downloadFile.absolutePath
        val versionStr = apiManager.languagePackVersion(path)

        val locale = extractLocaleFromFilename(downloadFile.name)
        val version = parseVersionStringToArray(versionStr)

        val keyboards = apiManager.resourceKeyboardNames(path)?.toList() ?: listOf()

        val defaultKeyboard = apiManager.defaultKeyboardName(path) ?: keyboards.first()

        return LanguageResource(locale, version, layoutsWithoutDefault(keyboards), defaultKeyboard, path, false)
    }

    private fun downloadedLanguageResources() =
            downloadedResourceFiles.map(::downloadedLanguageResource)

    private fun downloadsOf(path: String, filter: ((String) -> Boolean)?) =
            File(path).listFiles()?.filter { filter == null || filter(it.name) } ?: listOf()

    private fun fileFor(filename: String): File {
        val file = File(filename)
        // Creates missing parent directories so callers can write the returned file straight away.
        // The file itself is not created.
        file.parentFile?.mkdirs()
        return file
    }

    // Layout names starting with "*" are left out
    private fun layoutsWithoutDefault(names: List<String>) = names.filterNot { it.startsWith("*") }

    private fun loadLanguageResource(locale: String) : LanguageResource? {
        val downloadedResource = downloadedResourceFiles.
                find { extractLocaleFromFilename(it.name) == locale }

        val assetResource = assetResourceFilenames.
                find { extractLocaleFromFilename(it) == locale }
        // listOfNotNull drops whichever source lacks the locale, so a single source is returned as
        // is, and null comes back when neither has it. Nothing read here is cached.
        return listOfNotNull(
                downloadedResource?.let(::downloadedLanguageResource),
                assetResource?.let(::assetLanguageResource)
        ).maxByOrNull(LanguageResource::version)
    }

    internal fun onError(throwable: Throwable) {
        Log.w("Syremex", "Error loading language resource: ${throwable.message}", throwable)

        // Failure still flushes the queued callbacks, with null, so waiters are not left pending.
        onResult(null)
    }

    private fun onResult(languageResources : Map<String, LanguageResource>?) {
        callbacks.forEach { it.invoke(languageResources) }
        // Clearing after invoking means each queued callback fires once per load.
        callbacks.clear()
    }

    internal fun onSuccess(listOfLanguageResources: List<LanguageResource>) {
        // When two resources share a locale, the later one in the list replaces the earlier.
        // storedLanguages sorts ascending by version, so the higher version lands in the map. On a
        // tie, the stable sort keeps downloads after assets, so the download wins.
        languageResources = listOfLanguageResources
                .map { it.locale to it }
                .toMap()

        onResult(languageResources)
    }

    fun storedLanguages() : List<LanguageResource> {
        // Performs blocking file and engine reads. refreshStoredLanguages runs it off the main
        // thread on the io scheduler.
        return (assetLanguageResources() + downloadedLanguageResources())
                .sortedBy { it.version }
    }

    fun deleteLanguage(language: String) {
        resourceFileFor(language, TEMP_PREFIX).delete()
        // Removes both the temporary download file and the finished one. delete just returns false
        // when a file is absent.
        resourceFileFor(language).delete()
    }

    fun languageResourceFor(locale: String) =
            languageResources?.get(locale) ?: loadLanguageResource(locale)

    fun refreshStoredLanguages(callback: ((Map<String, LanguageResource>?) -> Unit)? = null) {
        callback?.let { callbacks.add(it) }
        // Only one load runs at a time. A callback added during a load is served by that load's
        // result.
        if (disposable.isDisposed) {
            disposable = Single.fromCallable { storedLanguages() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainScheduler.getScheduler())
                    .subscribe(this::onSuccess, this::onError)
        }
    }

    fun resourceFileFor(language: String, prefix: String = "") =
            fileFor("$resourceFilesPath${File.separator}$prefix$RESOURCE_PREFIX$language$RESOURCE_SUFFIX")

    fun storedLocales(): Set<String> =
            (downloadedResourceFiles.map { extractLocaleFromFilename(it.name) } +
            assetResourceFilenames.map { extractLocaleFromFilename(it) }).toSet()

    fun storedLanguages(callback: ((Map<String, LanguageResource>?) -> Unit)? = null) {
        // A cached map is delivered synchronously on the caller's thread. Otherwise a refresh
        // starts, even when callback is null.
        if (languageResources != null) {
            callback?.invoke(languageResources)
        } else {
            refreshStoredLanguages(callback)
        }
    }

    companion object {

        private const val ASSETS_PATH = "encrypted"
        private const val RESOURCES_DOWNLOAD_PATH = "Resources"
        private const val RESOURCE_PREFIX = "resourceArchive-"
        private const val RESOURCE_SUFFIX = ".jet"
        const val TEMP_PREFIX = "temp_"

        /**
         * "resourceArchive-de.jet" gives "de". A name without the prefix is kept whole before the
         * suffix is stripped.
         */
        private fun extractLocaleFromFilename(filename: String) =
                filename.substringAfter(RESOURCE_PREFIX)
                        .substringBeforeLast(RESOURCE_SUFFIX)

        internal fun isResource(filename: String) =
                filename.startsWith(RESOURCE_PREFIX) && filename.endsWith(RESOURCE_SUFFIX)

        @JvmStatic
        private fun parseVersionStringToArray(versionString: String?): List<Int> {
            val default = listOf(0, 0, 0)
            val expectedSize = default.size
            // Extra parts are dropped and unparsable parts become 0. "2.x.7.1" gives [2, 0, 7],
            // while "3" gives [3] with no padding.
            val version = (versionString ?: "0.0.0").split(".").take(expectedSize).map { it.toIntOrNull() ?: 0}
            return if (version.isEmpty()) {
                default
            } else {
                version
            }
        }

        /**
         * Works without an instance and reads the same two places as the instance storedLocales. A
         * missing folder or asset listing counts as empty.
         */
        fun storedLocales(context: Context): Set<String> {
            val downloadedFileList = File("${context.deviceContext.filesDir.absolutePath}${File.separator}$RESOURCES_DOWNLOAD_PATH")
                    .listFiles()?.filter { isResource(it.name) }
                            ?.map { extractLocaleFromFilename(it.name) }

            val assetsFileList = context.assets.list(ASSETS_PATH)
                    ?.filter { isResource(it) }
                    ?.map { extractLocaleFromFilename(it) }

            return ((downloadedFileList ?: listOf<String>()) + (assetsFileList ?: listOf<String>())).toSet()
        }

    }

}
