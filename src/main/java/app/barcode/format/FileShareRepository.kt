/*
 * Supplies the export file and shares it; exportCSV calls createExportFile before shareFile.
 */
package app.barcode.format

import java.io.File

interface FileShareRepository {
    fun createExportFile(): File
    suspend fun shareFile(path: File)
}
