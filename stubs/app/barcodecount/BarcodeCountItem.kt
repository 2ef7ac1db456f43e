// Stand-in for the barcode-scanning SDK's count status item (`app.barcodecount.BarcodeCountItem` in
// the tree): one tracked code and its status.
package app.barcodecount

import com.belritra.datacapture.barcode.count.ui.view.BarcodeCountStatus
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode

class BarcodeCountItem private constructor(val barcode: TrackedBarcode, val status: BarcodeCountStatus) {
    companion object {
        @JvmStatic
        fun create(barcode: TrackedBarcode, status: BarcodeCountStatus) = BarcodeCountItem(barcode, status)
    }
}
