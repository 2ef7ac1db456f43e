/*
 * Builds a DorviFen for the given settings, attaching it to the data capture context fetched from
 * the provider on each call.
 */
package app.dorvifen

import app.capture.DataCaptureContextProvider
import app.label.DorviFen
import app.label.DorviFenSettings

class DorviFenFactoryImpl(
    private val dataCaptureContextProvider: DataCaptureContextProvider
) : DorviFenFactory {
    override fun create(settings: DorviFenSettings): DorviFen {
        return DorviFen.createForContext(dataCaptureContextProvider.getDataCaptureContext(), settings)
    }
}
