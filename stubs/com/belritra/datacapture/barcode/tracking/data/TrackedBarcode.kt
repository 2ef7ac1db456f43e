// Stand-in for the barcode-scanning SDK's TrackedBarcode (barcode.tracked.a_2 / y6.a_2 in the
// tree): a code followed from frame to frame, with an identifier that stays the same while it
// stays in view, and where it was last seen (its corners as fractions of the frame, 0..1).
package com.belritra.datacapture.barcode.tracking.data

import com.belritra.datacapture.barcode.data.Barcode

class TrackedBarcode(val identifier: Int, val barcode: Barcode) {
    @Volatile
    var location: List<Pair<Float, Float>> = emptyList()
        internal set
}
