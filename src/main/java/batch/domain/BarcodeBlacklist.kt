/*
 * Holds a set of barcode data strings in a state flow, so collectors see each change, and toggling
 * adds a missing string or removes a present one.
 */
package batch.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class BarcodeBlacklist() {

    private val blacklist: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())
    fun getBlacklist(): StateFlow<Set<String>> = blacklist

    fun isBlacklisted(barcodeData: String): Boolean {
        return blacklist.value.contains(barcodeData)
    }

    fun clear() {
        blacklist.update { emptySet() }
    }

    /**
     * The update retries when another update lands first, so concurrent toggles are not lost.
     */
    fun toggleBarcode(barcodeData: String) {
        blacklist.update { current ->
            if (current.contains(barcodeData)) {
                current - barcodeData
            } else {
                current + barcodeData
            }
        }
    }
}
