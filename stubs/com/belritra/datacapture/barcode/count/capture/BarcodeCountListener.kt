// Stand-in for the barcode-scanning SDK's count listener (com.belritra.datacapture.barcode.count.capture).
package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.core.data.FrameData

interface BarcodeCountListener {
    fun onScan(mode: BarcodeCount, session: BarcodeCountSession, data: FrameData) {}
}
