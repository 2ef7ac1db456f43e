/*
 * Initializes data capture setup first, then loads the library named sdc-label through the shared
 * loader.
 */
package app.labels

import android.content.Context
import app.setup.DataCaptureSetup
import app.startup.DefaultLibraryLoader

object SdcLabelInitializer {

    @JvmStatic
    fun initLabel(context: Context) {
        DataCaptureSetup.initialize(context)
        DefaultLibraryLoader.getInstance(context).loadLibrary("sdc-label")
    }
}
