// Stand-in for the barcode-scanning SDK's count capture-list listener (com.belritra.datacapture.barcode.count.capture).
package com.belritra.datacapture.barcode.count.capture

interface BarcodeCountCaptureListListener
