// Stand-in for the barcode-scanning SDK's count session (com.belritra.datacapture.barcode.count.capture):
// the codes counted since the mode's last reset, in the order they were first seen.
package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.barcode.data.Barcode

class BarcodeCountSession internal constructor(val recognizedBarcodes: List<Barcode>)
