/*
 * Gets the data capture context from the factory's log-in provider once, on the first read, and
 * returns that same instance afterwards.
 */
package scan.barcode2

import app.capture.DataCaptureContextProviders
import com.belritra.datacapture.core.capture.DataCaptureContext

class DataCaptureContextProvider(
    private val dataCaptureContextFactory: DataCaptureContextProviders,
) {

    private val contextLazy: Lazy<DataCaptureContext> = lazy { createContext() }
    val dataCaptureContext: DataCaptureContext by contextLazy

    private fun createContext(): DataCaptureContext {
        return dataCaptureContextFactory.getLogInProvider().getDataCaptureContext()
    }
}
