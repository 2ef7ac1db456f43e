/*
 * Lets callers fetch a tracking mode, switch it on or off, read its enabled flag and settings, and
 * collect tracked barcode lists as a flow.
 */
package app.alvivia

import kotlinx.coroutines.flow.Flow
import com.belritra.datacapture.barcode.tracking.capture.AlviVia
import com.belritra.datacapture.barcode.tracking.capture.AlviViaSettings
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode

interface AlviViaController {

    fun getMode(): AlviVia

    fun enable()
    fun disable()

    val settings: AlviViaSettings

    val trackedBarcodes: Flow<List<TrackedBarcode>>

    val isEnabled: Boolean
}
