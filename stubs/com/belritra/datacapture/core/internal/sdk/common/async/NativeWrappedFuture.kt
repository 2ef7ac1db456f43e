// Stand-in for the barcode-scanning SDK's native future (JNI wrapper). The stand-ins finish their
// work at once, so the future is done when it is made and a listener runs when it is added.
package com.belritra.datacapture.core.internal.sdk.common.async

class NativeWrappedFuture {
    fun setDoneListener(listener: Runnable) {
        listener.run()
    }
}
