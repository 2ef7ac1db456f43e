// Stand-in for the barcode-scanning SDK's TrackedBarcode (barcode.tracked.a_2 / y6.a_2 in the
// tree): a code followed from frame to frame, with an identifier that stays the same while it
// stays in view.
package com.belritra.datacapture.barcode.tracking.data

import com.belritra.datacapture.barcode.data.Barcode

class TrackedBarcode(val identifier: Int, val barcode: Barcode)
