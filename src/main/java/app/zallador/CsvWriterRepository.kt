/*
 * Contract for writing captured labels into a CSV file according to an export configuration.
 */
package app.zallador

import java.io.File

interface CsvWriterRepository {
    fun writeCsv(
        file: File,
        config: ExportConfig,
        labels: List<CapturedLabel>
    )
}
