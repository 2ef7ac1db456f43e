/*
 * Gates barcode list storage for the current scan mode. Add, delete and load reach the repository
 * only when the mode is one of three persistable modes and the wedge persistence flag in the
 * general config is true, while clear always runs. Every repository call uses
 * mainScanMode.toString() as the mode id.
 */
package listbuilding

import app.barcode2.BarcodeResult
import com.belritra.scanning.scan.presentation.MainScanMode
import scanner.config.MainScannerConfigUseCase

class ListPersistenceUseCase(
    private val mainScanMode: MainScanMode,
    private val configUseCase: MainScannerConfigUseCase,
    private val barcodeResultRepository: BarcodeResultRepository,
) {

    /**
     * Recomputed on each read; any other mode turns every gated call into a no-op.
     */
    private val isPersistableMode: Boolean
        get() = listOf(
            MainScanMode.KEYBOARD_SCAN,
            MainScanMode.SCAN_TO_CSV,
            MainScanMode.SCAN_TO_INTENT,
        ).contains(mainScanMode)

    private suspend fun isPersistenceEnabled(): Boolean {
        val config = configUseCase.getGeneralConfig()
        // A null wedge section counts as disabled, since null == true is false.
        return config.wedge?.scannedBarcodePersistenceEnabled == true
    }

    /**
     * The && short-circuits, so the config is fetched only for persistable modes.
     */
    suspend fun isPersistenceAllowed() = isPersistableMode && isPersistenceEnabled()

    suspend fun addBarcodes(barcodeResults: List<BarcodeResult>) {
        if (!isPersistenceAllowed()) {
            return
        }
        barcodeResultRepository.addBarcodes(mainScanMode.toString(), barcodeResults)
    }

    suspend fun clearBarcodes() {
        // Always allow this action, regardless of the persistence configuration.
        barcodeResultRepository.clearBarcodes(mainScanMode.toString())
    }

    suspend fun deleteBarcode(barcodeResult: BarcodeResult) {
        if (!isPersistenceAllowed()) {
            return
        }
        barcodeResultRepository.deleteBarcode(mainScanMode.toString(), barcodeResult)
    }

    suspend fun getSavedBarcodes(): List<BarcodeResult> {
        if (!isPersistenceAllowed()) {
            return emptyList()
        }
        return barcodeResultRepository.loadBarcodes(mainScanMode.toString())
    }

    /**
     * False whenever persistence is disallowed, because getSavedBarcodes then returns an empty
     * list without reading storage.
     */
    suspend fun hasSavedBarcodes(): Boolean {
        return getSavedBarcodes().isNotEmpty()
    }

}
