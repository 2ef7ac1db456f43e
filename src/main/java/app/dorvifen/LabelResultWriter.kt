/*
 * Writes captured labels to a CSV file: writeCsv first replaces the file contents with a header
 * row derived from the export configuration, then appends one line per label. Custom
 * configurations take header names from their columns and the full smart device configuration from
 * resolved strings.
 */
package app.dorvifen

import app.zallador.CapturedLabel
import app.zallador.CsvWriterRepository
import app.zallador.ExportConfig
import java.io.File
import resources.ResourceResolver
import strings.OverviewStrings

class LabelResultWriter(private val resourceResolver: ResourceResolver) : CsvWriterRepository {

    private companion object

    /**
     * Quotes the value and doubles inner quotes only when it holds a comma, quote or line break;
     * e.g. say "hi", ok becomes "say ""hi"", ok".
     */
    private fun escapeCsv(value: String): String =
        if (value.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) {
            "\"" + value.replace("\"", "\"\"") + "\""
        } else {
            value
        }

    private fun writeLabels(file: File, labels: List<CapturedLabel>) {
        labels.forEach { label ->
            val values = when (label) {
                is CapturedLabel.CustomLabel -> label.capturedLabels.values
                is CapturedLabel.SmartDeviceLabel -> listOf(
                    label.upc,
                    label.imei1,
                    label.imei2,
                    label.serialNumber
                )
            }
            // Each row starts with a line break, so the file never ends with one.
            file.appendText("\n")
            // Null values, such as a missing imei2, become empty cells.
            file.appendText(values.joinToString(",") { escapeCsv(it.orEmpty()) })
        }
    }

    private fun writeConfig(file: File, config: ExportConfig) {
        val row = when (config) {
            // A disabled configuration still empties the file, leaving a blank header line.
            ExportConfig.DisabledConfig -> listOf<String>()
            is ExportConfig.GenericCustomConfig -> config.columns.map { it.columnName }
            is ExportConfig.SmartDeviceCustomConfig -> config.columns.map { it.columnName }
            ExportConfig.SmartDeviceFullConfig -> {
                listOf(
                    resourceResolver.getString(OverviewStrings.UPC),
                    resourceResolver.getString(OverviewStrings.imei1),
                    resourceResolver.getString(OverviewStrings.imei2),
                    resourceResolver.getString(OverviewStrings.serialNumber),
                )
            }
        }
        // writeText replaces any existing content, which is why this must run before writeLabels
        // appends.
        file.writeText(
            // first row is a header
            text = row.joinToString(","),
        )
    }

    override fun writeCsv(file: File, config: ExportConfig, labels: List<CapturedLabel>) {
        writeConfig(file, config)
        writeLabels(file, labels)
    }
}
