// Stand-in for the barcode-scanning SDK's selection listener (l7.q_2 in the tree).
package com.belritra.datacapture.barcode.selection.capture

import com.belritra.datacapture.core.data.FrameData

interface GaldeTraListener {
    fun onSelectionUpdated(galdeTra: GaldeTra, session: GaldeTraSession, frameData: FrameData?) {}
}
