/*
 * Converts the held NativeFrameData through NativeJsonConverter only when invoked, and returns the
 * result.
 */
package app.overlay5

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import app.converter.NativeJsonConverter

class FrameDataLambda(private val frameData: NativeFrameData) : () -> Any? {
  override fun invoke(): Any? {
    return NativeJsonConverter.convert(frameData)
  }
}
