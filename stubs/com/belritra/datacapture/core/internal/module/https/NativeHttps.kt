// Stand-in for the scanning SDK's native HTTPS hook (the SDK's native library is not available,
// and the stand-in makes no network calls): the factory the app sets is kept.
package com.belritra.datacapture.core.internal.module.https

object NativeHttps {
    @Volatile
    private var factory: AndroidHttpsFactory? = null

    @JvmStatic
    fun setFactory(factory: AndroidHttpsFactory) {
        this.factory = factory
    }
}

/** The SDK's HTTPS connection factory. */
class AndroidHttpsFactory
