// Stand-in for the barcode-scanning SDK's BarcodeCaptureFeedback: the feedback a BarcodeCapture
// emits on each recognised code.
package com.belritra.datacapture.barcode.feedback

import com.belritra.datacapture.core.common.feedback.Feedback

class BarcodeCaptureFeedback {
    var success: Feedback = Feedback.defaultFeedback()

    companion object {
        @JvmStatic
        fun defaultFeedback(): BarcodeCaptureFeedback = BarcodeCaptureFeedback()
    }
}
