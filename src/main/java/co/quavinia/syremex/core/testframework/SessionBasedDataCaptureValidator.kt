/*
 * Reads capture files from a directory in sessions. Collect parses as DataCaptureModel only the
 * files absent at the previous collect or reset, and keeps them as the current captures. Reset
 * marks every present file as seen and empties the captures, so a later collect returns only files
 * that appear after it.
 */
package co.quavinia.syremex.core.testframework

import androidx.annotation.Keep
import capture.DataCaptureCollector
import co.quavinia.syremex.core.testframework.models.DataCaptureModel
import java.io.File
import java.io.FileNotFoundException

@Keep
class SessionBasedDataCaptureValidator(resourcesDir: File) {

    private val collector = DataCaptureCollector(resourcesDir)

    /**
     * Parses only the capture files that appeared since the last collect or reset
     */
    @Throws(FileNotFoundException::class)
    fun collect(): Map<File, DataCaptureModel> {
        val files = collector.currentFiles()
        val newFiles = files - collector.previousFiles
        // The seen set is stored before parsing, so if a file fails to parse, it and the other new
        // files still count as seen at the next collect.
        collector.previousFiles = files
        val captures = newFiles.associateWith { file ->
            file.bufferedReader().use { reader ->
                collector.json.i(reader, DataCaptureModel::class.java)
            }
        }
        collector.captures = captures
        return captures
    }

    fun getCaptures(): Map<File, DataCaptureModel> = collector.captures

    /**
     * Picks the capture whose file was modified most recently; null when no captures are held.
     */
    fun getLastCapture(): DataCaptureModel? =
        getCaptures().maxByOrNull { it.key.lastModified() }?.value

    fun reset() {
        collector.previousFiles = collector.currentFiles()
        collector.captures = emptyMap()
    }

}
