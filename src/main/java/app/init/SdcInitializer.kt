/*
 * Runs DataCaptureInitializer.initialize with the given context, then has the DefaultLibraryLoader
 * instance load the sdc-transformation library, in that order.
 */
package app.init

import android.content.Context
import app.startup.DataCaptureInitializer
import app.startup.DefaultLibraryLoader

object SdcInitializer {

    @JvmStatic
    fun initialize(context: Context) {
        DataCaptureInitializer.initialize(context)

        DefaultLibraryLoader
            .getInstance(context)
            .loadLibrary("sdc-transformation")
    }
}
