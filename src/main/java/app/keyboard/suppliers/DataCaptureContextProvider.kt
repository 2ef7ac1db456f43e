/*
 * Wraps a native capture context as a function that converts it through
 * NativeJsonConverter.fromNativeContext only when invoked.
 */
package app.keyboard.suppliers

import app.converter.NativeJsonConverter
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext

internal class DataCaptureContextProvider(
    private val context: NativeDataCaptureContext,
) : () -> Any {
    override fun invoke(): Any = NativeJsonConverter.fromNativeContext(context)
}
