// Stand-in for the barcode-scanning SDK's count status provider (`app.barcodecount.BarcodeProcessor`
// in the tree): asked by the count view's status mode for the status of the codes in view.
package app.barcodecount

import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode

interface BarcodeProcessor {
    fun processBarcodes(barcodes: List<TrackedBarcode>, resultCallback: ResultCallback)
}
