/*
 * Copies a bundled asset into the app's cache directory and returns the cached file, so asset
 * contents can be used through a real filesystem path.
 */
package app.color

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream

object FileUtils {
    fun copyAssetToCache(context: Context, filePath: String): File? {
        return try {
            val outputFile = File(context.cacheDir, filePath)
            // An existing cache file is returned without comparing it to the asset, so the copy
            // happens at most once per path.
            if (outputFile.exists()) {
                return outputFile
            }
            val asset = context.assets.open(filePath).buffered()
            asset.use { input ->
                val fileOutputStream = FileOutputStream(outputFile)
                val destination = fileOutputStream.buffered()
                destination.use { output ->
                    input.copyTo(output)
                }
            }
            outputFile
        } catch (e: Exception) {
            Log.w("FileUtils", "Can't retrieve file: $filePath, ${e.message}")
            null
        }
    }
}
