package app.barcodecount.data

import app.inject.SymbologiesSettingsProvider
import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import com.belritra.datacapture.barcode.count.capture.BarcodeCountSettings
import com.belritra.datacapture.barcode.data.Barcode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Owns one count mode and the list of barcodes it has counted so far.
 */
class BarcodeCountRepository(
    private val barcodeCountProvider: BarcodeCountProvider,
    private val symbologiesSettingsProvider: SymbologiesSettingsProvider,
) {
    private val mode = lazy { barcodeCountProvider.createMode() }
    private val barcodes = MutableStateFlow<List<Barcode>>(emptyList())

    fun barcodeCount(): BarcodeCount = mode.value

    fun observeBarcodes(): Flow<List<Barcode>> = barcodes

    fun updateBarcodes(counted: List<Barcode>) {
        barcodes.value = counted
    }

    /**
     * New settings for the mode with the configured symbologies; a failure reading them keeps
     * the default settings.
     */
    suspend fun createConfigListener(): BarcodeCountSettings = BarcodeCountSettings().apply {
        runCatching { updateFromJson(symbologiesSettingsProvider.getJsonSettings()) }
    }
}
