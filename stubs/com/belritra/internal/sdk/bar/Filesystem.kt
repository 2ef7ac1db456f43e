// Stand-in for the scanning SDK's file system hook (the SDK's native library is not available):
// the implementation the app sets is kept.
package com.belritra.internal.sdk.bar

import android.content.Context

abstract class Filesystem {
    companion object {
        @Volatile
        private var instance: Filesystem? = null

        @JvmStatic
        fun setInstance(filesystem: Filesystem) {
            instance = filesystem
        }
    }
}

/** The SDK's file system over the app's own files. */
class AndroidFilesystem(context: Context) : Filesystem()
