// Stand-in for the barcode-scanning SDK's Barcode (com.belritra.datacapture.barcode.data): one
// recognised barcode, here as ZXing read it from a camera frame.
package com.belritra.datacapture.barcode.data

class Barcode(
    val data: String?,
    val rawData: ByteArray,
    val symbology: Symbology,
    val symbolCount: Int,
)
