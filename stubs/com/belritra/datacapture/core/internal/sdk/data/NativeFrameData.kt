// Stand-in for the barcode-scanning SDK's native frame (JNI wrapper): here a frame's grey-level
// pixels, one byte a pixel, row by row.
package com.belritra.datacapture.core.internal.sdk.data

import com.belritra.datacapture.core.internal.sdk.common.geometry.NativeImageBuffer

class NativeFrameData(val imageBuffer: NativeImageBuffer, val luminance: ByteArray)
