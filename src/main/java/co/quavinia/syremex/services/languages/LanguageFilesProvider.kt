/*
 * Downloads a language's external resources from an S3 bucket into temp files, then checks each
 * file's MD5 and renames it to its final path or deletes it. initialize must set the bucket before
 * any download, and only dictionary resources get a path.
 */
package co.quavinia.syremex.services.languages

import co.quavinia.syremex.services.amazon.AmazonFileDownloader
import co.quavinia.syremex.services.amazon.AmazonS3ClientWrapper
import co.quavinia.syremex.services.amazon.CompoundDownloadListener
import co.quavinia.syremex.services.amazon.CompoundableDownloadListener
import co.quavinia.syremex.services.amazon.DownloadListener
import co.quavinia.syremex.services.languages.models.LanguagesManifest
import java.io.BufferedInputStream
import java.io.File
import java.security.MessageDigest

class LanguageFilesProvider(
    private val clientWrapper: AmazonS3ClientWrapper,
    private val resourceProvider: LanguageResourceProvider
) {
    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bucket: String

    /**
     * A null expected checksum accepts the file without reading it, even if it is missing. A
     * missing file fails any non-null checksum.
     */
    private fun checksumValidation(file: File, validChecksum: String?): Boolean {
        if (validChecksum == null)
            return true

        if (!file.exists())
            return false

        val digest = MessageDigest.getInstance("MD5")
        BufferedInputStream(file.inputStream()).use { input ->
            val buffer = ByteArray(8192)
            var bytesRead: Int
            while (input.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }
        val hashBytes = digest.digest()
        // Lowercase hex, two digits per byte, so byte 0x0a becomes "0a". The comparison is
        // case-sensitive.
        val currentChecksum = hashBytes.joinToString("") { "%02x".format(it) }

        return currentChecksum == validChecksum
    }

    private fun languageFilePath(
        externalResource: LanguagesManifest.LanguageExternalResource,
        prefix: String = ""
    ): File? {
        // Only DICTIONARY maps to a file. The prefix lets the same lookup give the temp name
        // ("temp_") or the final one ("").
        return when (externalResource.type) {
            LanguagesManifest.LanguageResourceType.DICTIONARY -> resourceProvider.resourceFileFor(
                externalResource.language,
                prefix
            )

            else -> null
        }
    }

    private fun onLanguageFilesDownloaded(
        files: List<Pair<LanguagesManifest.LanguageExternalResource, File>>,
        success: Boolean
    ): Boolean {
        var isSuccessful = true
        for ((resource, tempFile) in files) {
            // A file is kept only if the overall download succeeded and its checksum matches;
            // otherwise the temp file is removed.
            if (success && checksumValidation(tempFile, resource.checksum)) {
                if (tempFile.exists()) {
                    languageFilePath(resource)?.let {
                        tempFile.renameTo(it)
                    }
                } else {
                    isSuccessful = false
                }
            } else {
                // Clean up temporal file in case of error
                if (tempFile.exists())
                    tempFile.delete()
            }
        }

        return isSuccessful
    }

    fun downloadExternalResource(
        destination: File,
        languageExternalResource: LanguagesManifest.LanguageExternalResource,
        listener: DownloadListener
    ): AmazonFileDownloader {
        val downloader =
            AmazonFileDownloader(bucket, languageExternalResource.path, clientWrapper)
        downloader.download(destination, listener)
        return downloader
    }

    fun downloadLanguage(
        languageFiles: LanguageResourceFiles,
        downloadListener: DownloadListener
    ) {
        // Pairs each resource with its temp file. Resources with no path are dropped here and
        // never downloaded.
        val files = languageFiles.files.mapNotNull { (_, file) ->
            val tempFile = languageFilePath(file, "temp_")
            tempFile?.let {
                file to tempFile
            }
        }

        // Wraps the caller's listener; the result flag it passes in decides whether the temp files
        // are moved or deleted.
        val listener = CompoundDownloadListener(downloadListener) {
            onLanguageFilesDownloaded(files, it)
        }
        files.forEach {
            // Each download gets its own wrapper around the shared listener, carrying the
            // resource's size.
            downloadExternalResource(
                it.second,
                it.first,
                CompoundableDownloadListener(listener, it.first.size)
            )
        }

        // With no files, no download listener is created, so the caller hears of it only through
        // this onError.
        if (files.isEmpty()) {
            downloadListener.onError(IllegalStateException("No files to download"))
        }
    }

    fun initialize(bucket: String) {
        this.bucket = bucket
    }
}
