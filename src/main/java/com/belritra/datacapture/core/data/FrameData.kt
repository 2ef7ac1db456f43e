/*
 * Contract for captured frame data: its image buffer size plus the underlying native frame data.
 */
package com.belritra.datacapture.core.data

import com.belritra.datacapture.core.common.graphic.ImageBufferSize
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData

interface FrameData {

    val imageBufferSize: ImageBufferSize

    val nativeFrameData: NativeFrameData
}
