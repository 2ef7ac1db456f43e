/*
 * Function object handed to lazy; each invoke builds a new Barcode from the native tracked
 * barcode's barcode.
 */
package barcode.tracked

import barcodedata.Barcode
import com.belritra.datacapture.barcode.batch.internal.module.data.NativeTrackedBarcode

internal class BarcodeLazyInitializer(
    private val barcode: NativeTrackedBarcode
) : () -> Barcode {

    override fun invoke(): Barcode = Barcode(nativeBarcode = barcode.barcode)

}
