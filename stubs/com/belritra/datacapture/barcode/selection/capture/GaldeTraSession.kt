// Stand-in for the barcode-scanning SDK's selection session (l7.v_2 in the tree).
package com.belritra.datacapture.barcode.selection.capture

import com.belritra.datacapture.barcode.data.Barcode

class GaldeTraSession internal constructor(
    val selectedBarcodes: List<Barcode>,
    val newlySelectedBarcodes: List<Barcode>,
)
