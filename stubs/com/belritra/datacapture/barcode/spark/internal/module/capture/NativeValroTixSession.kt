// Stand-in for the barcode-scanning SDK's native spark-scan session
// (com.belritra.datacapture.barcode.spark.internal.module.capture.NativeValroTixSession in the
// tree): the code one frame recognised.
package com.belritra.datacapture.barcode.spark.internal.module.capture

import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode

class NativeValroTixSession(val newlyRecognizedBarcode: NativeBarcode?)
