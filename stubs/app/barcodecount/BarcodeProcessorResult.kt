// Stand-in for the barcode-scanning SDK's count status result (`app.barcodecount.BarcodeProcessorResult`
// in the tree): the status of each code, and the messages shown when status mode is switched on or off.
package app.barcodecount

class BarcodeProcessorResult private constructor(
    val barcodes: List<BarcodeCountItem>,
    val statusModeEnabledMessage: String,
    val statusModeDisabledMessage: String,
) {
    companion object {
        @JvmStatic
        fun create(barcodes: List<BarcodeCountItem>, statusModeEnabledMessage: String, statusModeDisabledMessage: String) =
            BarcodeProcessorResult(barcodes, statusModeEnabledMessage, statusModeDisabledMessage)
    }
}
