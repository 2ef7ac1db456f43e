// Stand-in for the scanning SDK's native data capture context handle, which the parser's JNI
// wrapper takes when a parser is created; it only carries the context it belongs to.
package com.belritra.datacapture.core.internal.sdk.capture

import com.belritra.datacapture.core.capture.DataCaptureContext

class NativeDataCaptureContext(val context: DataCaptureContext)
