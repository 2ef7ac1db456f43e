// Stand-in for the barcode-scanning SDK's count status callback (`app.barcodecount.ResultCallback`
// in the tree): receives a status provider's answer.
package app.barcodecount

fun interface ResultCallback {
    fun onResult(result: BarcodeProcessorResult)
}
