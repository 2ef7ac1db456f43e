// Stand-in for the barcode-scanning SDK's native-to-public converter (mapping.BarcodeConverter in
// the tree): a native barcode to the public Barcode.
package mapping

import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode

object BarcodeConverter {
    fun convertBarcode(barcode: NativeBarcode): Barcode = barcode.barcode
}
