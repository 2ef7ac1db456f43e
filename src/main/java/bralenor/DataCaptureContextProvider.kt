/*
 * Exposes the logged-in provider's data capture context as state, resolved on first access and
 * reused afterwards.
 */
package bralenor

import cyrilio.BraleNorStateSource
import app.capture.DataCaptureContextProviders
import com.belritra.datacapture.core.capture.DataCaptureContext

class DataCaptureContextProvider(private val factory: DataCaptureContextProviders) :
    BraleNorStateSource {

    override val state: DataCaptureContext by lazy {
        factory.getLoggedInProvider().getDataCaptureContext()
    }
}
