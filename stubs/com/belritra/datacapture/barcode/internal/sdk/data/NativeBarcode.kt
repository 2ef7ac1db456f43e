// Stand-in for the barcode-scanning SDK's native barcode (JNI wrapper) and the factory that turns
// it into the public Barcode: here the native barcode carries the barcode ZXing read (mapping.BarcodeConverter hands it out).
package com.belritra.datacapture.barcode.internal.sdk.data

import com.belritra.datacapture.barcode.data.Barcode

class NativeBarcode(val barcode: Barcode)

object BarcodeFactory {
    fun create(nativeBarcode: NativeBarcode): Barcode = nativeBarcode.barcode
}
