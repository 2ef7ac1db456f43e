// Stand-in for the barcode-scanning SDK's BarcodeCaptureListener (A6.BarcodeCaptureListener in the
// tree).
package com.belritra.datacapture.barcode.capture

import com.belritra.datacapture.core.data.FrameData

interface BarcodeCaptureListener {
    fun onBarcodeScanned(barcodeCapture: BarcodeCapture, session: BarcodeCaptureSession, data: FrameData) {}

    fun onSessionUpdated(barcodeCapture: BarcodeCapture, session: BarcodeCaptureSession, data: FrameData) {}

    fun onObservationStarted(barcodeCapture: BarcodeCapture) {}

    fun onObservationStopped(barcodeCapture: BarcodeCapture) {}
}
