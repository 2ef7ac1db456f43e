// Stand-in for the barcode-scanning SDK's tracking listener (x6.j_2 in the tree).
package com.belritra.datacapture.barcode.tracking.capture

import com.belritra.datacapture.core.data.FrameData

interface AlviViaListener {
    fun onSessionUpdated(mode: AlviVia, session: AlviViaSession, data: FrameData) {}
}
