/*
 * Defers converting the captured native frame data through NativeJsonConverter until invoke, and
 * repeats the conversion on each call.
 */
package app.overlay5

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import app.converter.NativeJsonConverter

internal class FrameDataTransform(private val frameData: NativeFrameData) : () -> Any? {
    override fun invoke(): Any? = NativeJsonConverter.convert(frameData)
}
