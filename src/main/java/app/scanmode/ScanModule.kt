/*
 * Supplies scan-screen dependencies and chooses mode-specific implementations from a MainScanMode
 * read out of ScanModeHolder. BARCODE_LINK gets its own config repository, capture provider and
 * rules. The other modes share the default repository and provider, and their rules are picked per
 * mode.
 */
package app.scanmode

import kotlinx.coroutines.CoroutineDispatcher

import app.scan.domain.PelnoToModeRulesUseCase
import app.scan.domain.BluetoothModeRulesUseCase
import app.scan.domain.ListOnlyModeRulesUseCase
import app.scan.domain.ModeRules
import app.scan.domain.SingleAndListModeRules
import app.capture.DataCaptureContextProvider
import app.capture.DataCaptureContextProviders
import app.configdata.PelnoToConfigRepository
import app.configdata.DefaultConfigRepository
import com.belritra.datacapture.barcode.capture.BarcodeCaptureDeserializer
import com.google.gson.Gson
import com.belritra.scanning.scan.presentation.MainScanMode
import kotlinx.coroutines.Dispatchers
import scanner.config.MainScannerConfigUseCase
import scanner.config.ConfigRepository

class ScanModule {
    fun provideLegacyService(): BarcodeCaptureDeserializer = BarcodeCaptureDeserializer()

    fun selectConfigRepository(
        configRepository: DefaultConfigRepository,
        pelnoToConfigRepository: PelnoToConfigRepository,
        mainScanMode: MainScanMode
    ): ConfigRepository {
        // The when has no else branch, so a new MainScanMode value leaves it non-exhaustive until
        // its repository is chosen here.
        return when (mainScanMode) {
            MainScanMode.BARCODE_LINK -> pelnoToConfigRepository
            MainScanMode.KEYBOARD_SCAN, MainScanMode.SCAN_TO_CSV, MainScanMode.SCAN_TO_INTENT, MainScanMode.BLUETOOTH, MainScanMode.BUILD_FIND_LIST -> configRepository
        }
    }

    fun selectScanner(
        factory: DataCaptureContextProviders,
        mainScanMode: MainScanMode
    ): DataCaptureContextProvider {
        // Unlike selectConfigRepository, every mode other than BARCODE_LINK falls to else, so a
        // new mode gets the logged-in provider without a change here.
        return when (mainScanMode) {
            MainScanMode.BARCODE_LINK -> factory.getPelnoToProvider()
            else -> factory.getLoggedInProvider()
        }
    }

    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Reads the holder at call time, so the mode must be set before this is called; values already
     * provided keep the earlier mode.
     */
    fun provideCurrentScanMode(): MainScanMode = ScanModeHolder.currentMode

    fun selectScanModeHandler(
        configUseCase: MainScannerConfigUseCase,
        mainScanMode: MainScanMode
    ): ModeRules {
        // KEYBOARD_SCAN and SCAN_TO_INTENT share single-and-list rules, SCAN_TO_CSV and
        // BUILD_FIND_LIST share list-only rules, and each call makes a new rules object.
        return when (mainScanMode) {
            MainScanMode.BARCODE_LINK -> PelnoToModeRulesUseCase(configUseCase)
            MainScanMode.KEYBOARD_SCAN -> SingleAndListModeRules(configUseCase)
            MainScanMode.SCAN_TO_CSV -> ListOnlyModeRulesUseCase(configUseCase)
            MainScanMode.SCAN_TO_INTENT -> SingleAndListModeRules(configUseCase)
            MainScanMode.BLUETOOTH -> BluetoothModeRulesUseCase(configUseCase)
            MainScanMode.BUILD_FIND_LIST -> ListOnlyModeRulesUseCase(configUseCase)
        }
    }

    fun provideGson(gson: Gson): Gson = gson
}
