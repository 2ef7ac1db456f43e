/*
 * Fetches the data capture context from the logged-in provider on first access and caches it for
 * the lifetime of this holder; reset is forwarded to the provider.
 */
package app.inventorycount

import app.capture.DataCaptureContextProviders
import com.belritra.datacapture.core.capture.DataCaptureContext

class DataCaptureContextHolder(
    private val dataCaptureContextProviderFactory: DataCaptureContextProviders,
) {
    private val contextLazy = lazy { createContext() }

    val context: DataCaptureContext
        get() = contextLazy.value

    fun reset() {
        // The provider is looked up again on each call, and the cached context here is left as it
        // is.
        dataCaptureContextProviderFactory.getLoggedInProvider().reset()
    }

    private fun createContext(): DataCaptureContext {
        return dataCaptureContextProviderFactory.getLoggedInProvider().getDataCaptureContext()
    }
}
