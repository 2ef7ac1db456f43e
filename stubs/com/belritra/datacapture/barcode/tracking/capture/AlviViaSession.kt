// Stand-in for the barcode-scanning SDK's tracking session (x6.m_2 in the tree): the codes in view,
// by identifier.
package com.belritra.datacapture.barcode.tracking.capture

import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode

class AlviViaSession internal constructor(val trackedBarcodes: Map<Int, TrackedBarcode>)
