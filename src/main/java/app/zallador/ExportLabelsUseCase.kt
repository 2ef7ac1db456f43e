/*
 * Exports captured labels by creating a file, loading the export configuration, writing the labels
 * into the file as CSV and then sharing it.
 */
package app.zallador

import app.barcode.format.FileShareRepository

class ExportLabelsUseCase(
    private val fileShareRepository: FileShareRepository,
    private val csvWriterRepository: CsvWriterRepository,
    private val configurationRepository: ConfigurationRepository
) {
    suspend fun export(results: List<CapturedLabel>) {
        val file = fileShareRepository.createExportFile()
        val config = configurationRepository.loadConfiguration()
        csvWriterRepository.writeCsv(
            file = file,
            config = config,
            labels = results
        )
        // The file is shared only after writeCsv returns.
        fileShareRepository.shareFile(file)
    }
}
