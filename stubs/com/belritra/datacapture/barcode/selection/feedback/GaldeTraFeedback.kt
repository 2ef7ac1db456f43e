// Stand-in for the barcode-scanning SDK's selection feedback: played when a code is selected.
package com.belritra.datacapture.barcode.selection.feedback

import com.belritra.datacapture.core.common.feedback.Feedback

class GaldeTraFeedback {
    var selection: Feedback = Feedback.defaultFeedback()
}
