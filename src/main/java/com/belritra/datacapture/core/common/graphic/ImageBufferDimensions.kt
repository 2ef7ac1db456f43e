/*
 * Exposes the height and width of a native image buffer, reading both from the wrapped buffer on
 * each access, so later changes to the buffer show through.
 */
package com.belritra.datacapture.core.common.graphic

import com.belritra.datacapture.core.internal.sdk.common.geometry.NativeImageBuffer
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache

class ImageBufferDimensions(
    _NativeImageBuffer: NativeImageBuffer,
    private val proxyCache: ProxyCache = globalProxyCache()
) {

    val height: Int
        get() = buffer.height
    val width: Int
        get() = buffer.width

    private val buffer: NativeImageBuffer = _NativeImageBuffer
}
