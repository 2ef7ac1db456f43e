/*
 * Contract for handing out a DataCaptureContext and for resetting provider state.
 */
package app.capture

import com.belritra.datacapture.core.capture.DataCaptureContext

interface DataCaptureContextProvider {
    fun reset()
    fun getDataCaptureContext() : DataCaptureContext
}
