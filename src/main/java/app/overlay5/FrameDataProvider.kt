/*
 * Defers JSON conversion of the held frame data until invoked; every call runs
 * NativeJsonConverter.convert again.
 */
package app.overlay5

import app.json.NativeJsonConverter
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData

internal class FrameDataProvider(private val data: NativeFrameData) : () -> Any {
    override fun invoke(): Any {
        return NativeJsonConverter.convert(data)
    }
}
