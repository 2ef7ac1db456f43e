// Stand-in for the barcode-scanning SDK's spark-scan view factory (app.settings.ValroTixViewFactory
// in the tree): makes the view and adds it to its parent.
package app.settings

import android.view.ViewGroup
import app.valrotix.ValroTix
import com.belritra.datacapture.core.capture.DataCaptureContext
import hardwarekey.HardwareKeyHandler
import hardwarekey.ModeState

class ValroTixViewFactory {
    fun createView(parent: ViewGroup, valroTix: ValroTix, dataCaptureContext: DataCaptureContext, settings: ModeState): HardwareKeyHandler =
        HardwareKeyHandler(parent.context, valroTix, dataCaptureContext, settings).also { parent.addView(it) }
}
