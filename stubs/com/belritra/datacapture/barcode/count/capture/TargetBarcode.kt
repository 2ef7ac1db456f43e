// Stand-in for the barcode-scanning SDK's TargetBarcode (com.belritra.datacapture.barcode.count.capture):
// one expected code of a capture list and how many of it are expected.
package com.belritra.datacapture.barcode.count.capture

class TargetBarcode private constructor(val data: String, val quantity: Int) {
    companion object {
        @JvmStatic
        fun create(data: String, quantity: Int): TargetBarcode = TargetBarcode(data, quantity)
    }
}
