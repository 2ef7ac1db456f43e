/*
 * Sends the barcodes from a finished scanning session to the destination chosen by the mode given
 * at construction. completeJourney is the only entry point. It branches on that mode to export to
 * CSV, to publish on one of three Koin-injected ScanResultStream instances looked up by qualifier
 * name, or to hand the list to the link or Bluetooth senders. The keyboard and intent branches
 * also emit on the close-scanner bus and clear the persisted barcodes once the data has been
 * delivered.
 */
package app.scan.domain

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.barcode.format.ExportCsvViewModel
import app.barcode2.BarcodeWithQuantity
import app.obnera.PelnoToUseCase
import bluetooth2.BluetoothModeUseCase
import com.belritra.scanning.scan.presentation.MainScanMode
import listbuilding.ListPersistenceUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import scan.mode.ScanResultStream

class CompleteJourneyUseCase(
    private val mainScanMode: MainScanMode,
    private val exportCSVUseCase: ExportCsvViewModel,
    private val pelnoToUseCase: PelnoToUseCase,
    private val bluetoothModeUseCase: BluetoothModeUseCase,
    private val closeScannerUseCase: ScanEventBus,
    private val listPersistenceUseCase: ListPersistenceUseCase
) : KoinComponent {
    private val scanRepository: EventHandler by inject()
    private val findListRepository: ScanResultStream by inject(named("buildFindListRepository"))

    /**
     * These streams are resolved lazily on first access, so a missing definition under these exact
     * qualifier names only fails when its branch first runs.
     */
    private val intentRepository: ScanResultStream by inject(named("intentRepository"))
    private val keyboardInjectionRepository: ScanResultStream by inject(named("keyboardInjectionRepository"))

    /**
     * Called only after a non-empty CSV export, so an export is always followed by a
     * ScanToCSVStarted event in Scan data mode.
     */
    private fun resetState() {
        scanRepository.handleEvent(AppEvent.ScanToCSVStarted(AppEvent.DataMode.Scan))
    }


    suspend fun completeJourney(barcodes: List<BarcodeWithQuantity>) {
        when (mainScanMode) {
            MainScanMode.SCAN_TO_CSV -> {
                // An empty list skips the export and the event and only closes the scanner.
                if (barcodes.isEmpty()) {
                    closeScannerUseCase.emit()
                } else
                {
                    exportCSVUseCase.exportCSV(barcodes)
                    resetState()
                }
            }

            // This branch and the two sender branches neither close the scanner nor clear the
            // stored list.
            MainScanMode.BUILD_FIND_LIST -> {
                findListRepository.publish(barcodes)
            }

            // Unlike the intent branch, this publishes even an empty list before closing and
            // clearing.
            MainScanMode.KEYBOARD_SCAN -> {
                keyboardInjectionRepository.publish(barcodes)
                closeScannerUseCase.emit()
                listPersistenceUseCase.clearBarcodes()
            }

            // An empty list is not published, but the scanner is still closed and the list
            // cleared.
            MainScanMode.SCAN_TO_INTENT -> {
                if (barcodes.isNotEmpty()) {
                    intentRepository.publish(barcodes)
                }
                closeScannerUseCase.emit()
                listPersistenceUseCase.clearBarcodes()
            }

            MainScanMode.BARCODE_LINK -> {
                pelnoToUseCase.sendData(barcodes)
            }

            MainScanMode.BLUETOOTH -> {
                bluetoothModeUseCase.sendData(barcodes)
            }
        }
    }
}
