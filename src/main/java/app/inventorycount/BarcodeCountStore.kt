/*
 * Keeps at most one BarcodeCount in a state flow, created from the first settings passed in;
 * observers read it through the read-only countFlow.
 */
package app.inventorycount

import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import com.belritra.datacapture.barcode.count.capture.BarcodeCountSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BarcodeCountStore {
    private val mutableCount = MutableStateFlow<BarcodeCount?>(null)
    val countFlow: StateFlow<BarcodeCount?> = mutableCount.asStateFlow()

    fun updateSettings(settings: BarcodeCountSettings) {
        // update retries the lambda if another caller changed the value first, so racing callers
        // still end up with one instance; once it exists, later settings are not applied.
        mutableCount.update { current ->
            current ?: BarcodeCount.forDataCaptureContext(null, settings)
        }
    }
}
