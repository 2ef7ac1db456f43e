package app.setup

import android.content.Context
import app.startup.DataCaptureInitializer
import app.startup.DefaultLibraryLoader

/**
 * Consolidates the setup of the data capture library.
 */
object DataCaptureSetup {

    /**
     * Initializes the shared data capture configuration and registers the "sdc-barcode" library.
     */
    @JvmStatic
    fun initialize(context: Context) {
        // Shared configuration is initialized before the barcode library is loaded and registered.
        DataCaptureInitializer.initialize(context)

        val barcodeLoader = DefaultLibraryLoader.getInstance(context)
        barcodeLoader.loadLibrary("sdc-barcode")
    }
}
