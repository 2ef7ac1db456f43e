/*
 * Reports a native image buffer's height and width by forwarding each read to an
 * ImageBufferDimensions built from it.
 */
package com.belritra.datacapture.core.common.graphic

import com.belritra.datacapture.core.internal.sdk.common.geometry.NativeImageBuffer

class ImageBufferSize(impl: NativeImageBuffer) {

    val height: Int
        get() = dimensions.height
    val width: Int
        get() = dimensions.width

    private val dimensions = ImageBufferDimensions(impl)

    companion object
}
