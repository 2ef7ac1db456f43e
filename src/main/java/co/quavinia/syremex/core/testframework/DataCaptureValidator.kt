/*
 * Tracks JSON capture files in a resources directory and parses only those added since the last
 * check. collect lists the files, parses the unseen ones and stores that batch in the collector,
 * replacing the previous batch. reset marks every current file as seen and clears the batch, so
 * the next collect returns only files created after it.
 */
package co.quavinia.syremex.core.testframework

import androidx.annotation.Keep

import datacapture.DataCaptureCollector

import co.quavinia.syremex.core.testframework.models.DataCaptureModel

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStreamReader

@Keep
class DataCaptureValidator(resourcesDir: File) {
    private val collector = DataCaptureCollector(resourcesDir)

    val lastCapture: DataCaptureModel? get() {
        // Negating the modification time makes minByOrNull pick the newest file; the result is
        // null when the last batch was empty.
        return captures.minByOrNull { -it.key.lastModified() }?.value
    }

    val captures: Map<File, DataCaptureModel> get() = collector.captures

    @Throws(FileNotFoundException::class)
    fun collect(): Map<File, DataCaptureModel> {
        val files = collector.listCaptureFiles()
        // Only files that appeared since the previous collection are parsed
        val newFiles = files - collector.knownFiles
        collector.knownFiles = files
        val captures = newFiles.associateWith { file ->
            InputStreamReader(FileInputStream(file), Charsets.UTF_8).buffered().use {
                collector.gson.fromJson(it, DataCaptureModel::class.java)
            }
        }
        collector.captures = captures
        return captures
    }

    fun reset() {
        collector.knownFiles = collector.listCaptureFiles()
        collector.captures = emptyMap()
    }
}
