// Stand-in for the barcode-scanning SDK's native barcode
// (com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode in the tree): holds the
// decoded barcode that mapping.BarcodeConverter hands out.
package com.belritra.datacapture.barcode.internal.sdk.data

import com.belritra.datacapture.barcode.data.Barcode

class NativeBarcode(internal val barcode: Barcode)
