/*
 * Exports barcodes by creating a file, writing the barcodes into it through the CSV use case and
 * then sharing it. An exporting flag, exposed as a StateFlow, decides whether closeScanner emits a
 * close event.
 */
package app.barcode.format

import app.barcode2.BarcodeWithQuantity
import app.scan.domain.ScanEventBus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ExportCsvViewModel(
    private val customCsvUseCase: CustomCsvUseCase,
    private val fileShareRepository: FileShareRepository,
    private val closeScannerUseCase: ScanEventBus
) {

    private val exportingState = MutableStateFlow(false)

    suspend fun exportCSV(barcodes: Collection<BarcodeWithQuantity>) {
        // Set before any file work and never cleared in this method; only resetExportingState sets
        // it back to false.
        exportingState.value = true

        val path = fileShareRepository.createExportFile()
        customCsvUseCase.writeToFile(path, barcodes)
        fileShareRepository.shareFile(path)
    }

    val exportingStateFlow: StateFlow<Boolean> = exportingState

    fun closeScanner() {
        if (exportingState.value) {
            closeScannerUseCase.emit()
        }
    }

    fun resetExportingState() {
        exportingState.value = false
    }
}
