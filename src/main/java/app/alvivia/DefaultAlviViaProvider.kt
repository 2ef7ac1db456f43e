/*
 * Builds each mode with no capture context and default settings, switched off until the
 * controller's enable() turns it on.
 */
package app.alvivia

import com.belritra.datacapture.barcode.tracking.capture.AlviVia
import com.belritra.datacapture.barcode.tracking.capture.AlviViaSettings

class DefaultAlviViaProvider : AlviViaProvider {
    override fun createMode(): AlviVia {
        val alviViaMode = AlviVia.forDataCaptureContext(null, AlviViaSettings())
        alviViaMode.isEnabled = false

        return alviViaMode
    }
}
