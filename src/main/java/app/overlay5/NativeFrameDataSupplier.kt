/*
 * Defers conversion by holding a NativeFrameData and running NativeJsonConverter.convert on it
 * only when invoked, so each call converts again.
 */
package app.overlay5

import app.nativedata.NativeJsonConverter
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData

private class NativeFrameDataSupplier(private val frameData: NativeFrameData) : () -> Any? {
    override operator fun invoke(): Any? {
        return NativeJsonConverter.convert(frameData)
    }
}
