/*
 * Sets up data capture for the given context, then loads the "sdc-parser" library through the
 * shared default loader, in that order.
 */
package parser.setup

import android.content.Context
import app.startup.DataCaptureInitializer
import app.startup.DefaultLibraryLoader

object ParserInitializer {

    @JvmStatic
    fun initialize(context: Context) {
        DataCaptureInitializer.initialize(context)
        DefaultLibraryLoader.getInstance(context).loadLibrary("sdc-parser")
    }
}
