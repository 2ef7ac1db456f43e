// Stand-in for the scanning SDK's native thread factory hook (the SDK's native library is not
// available): the factory the app sets is kept.
package com.belritra.internal.sdk.bar

abstract class ThreadFactory {
    abstract fun newThread(runnable: Runnable): Thread

    companion object {
        @Volatile
        private var factory: ThreadFactory? = null

        @JvmStatic
        fun setFactory(factory: ThreadFactory) {
            this.factory = factory
        }
    }
}
