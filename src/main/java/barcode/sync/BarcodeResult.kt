/*
 * Barcode operation outcomes: loading, success, or failure carrying the Throwable.
 */
package barcode.sync

sealed interface BarcodeResult {
    data class Failure(val reason: Throwable) : BarcodeResult
    object Success : BarcodeResult
    object Loading : BarcodeResult
}
