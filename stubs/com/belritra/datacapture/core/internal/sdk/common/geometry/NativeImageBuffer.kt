// Stand-in for the barcode-scanning SDK's native image buffer (JNI wrapper): the size of a frame.
package com.belritra.datacapture.core.internal.sdk.common.geometry

class NativeImageBuffer(val width: Int, val height: Int)
