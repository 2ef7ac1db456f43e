package app.frame

import com.belritra.datacapture.core.common.graphic.ImageBufferSize
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData

/**
 * Wraps a native frame handed to a listener as the public frame data.
 */
object FrameDataConverter {
    fun convert(data: NativeFrameData): FrameData = object : FrameData {
        override val imageBufferSize = ImageBufferSize(data.imageBuffer)
        override val nativeFrameData = data
    }
}
