/*
 * Wraps a native tracked barcode. The Barcode is built on first read and then cached by lazy.
 * Identifier and location are not cached: each access reads the native object again through
 * TrackedBarcodeData.
 */
package barcode.tracked

import barcodedata.Barcode
import com.belritra.datacapture.barcode.batch.internal.module.data.NativeTrackedBarcode

class TrackedBarcode(impl: NativeTrackedBarcode) {

    private val data: TrackedBarcodeData = TrackedBarcodeData(impl)
    private val barcodeLazy = lazy(BarcodeLazyInitializer(impl))

    val nativeBarcode: NativeTrackedBarcode get() = data._NativeTrackedBarcode
    val barcode: Barcode by barcodeLazy
    val identifier
        get() = data.identifier

    val location get() = data.location

}
