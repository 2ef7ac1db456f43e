/*
 * Supplies a DataCaptureContext built from the current license key and caches it until reset or
 * until the key changes. Each build applies settings from the settings builder and, when the
 * restrictions source reports a device name, that name; the new context replaces the cached one.
 */
package app.capture

import com.belritra.express.mdm.RestrictionsSource
import app.licensing.LicenseKeyProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.belritra.datacapture.core.capture.DataCaptureContext


class LicensedDataCaptureContextProvider(
    private val dataCaptureContextSettingsProvider: DataCaptureContextSettingsBuilder,
    private val licenseKeyProvider: LicenseKeyProvider
) : DataCaptureContextProvider, KoinComponent {
    private var dataCaptureContext: DataCaptureContext? = null
    /**
     * Resolved through Koin only on first access, which happens while building a context.
     */
    private val mdmService = inject<RestrictionsSource>()

    private fun createContext(): DataCaptureContext {
        val captureContext = DataCaptureContext.builder(licenseKeyProvider().orEmpty())
            .settings(dataCaptureContextSettingsProvider.buildSettings())

        val captureBuilder = applyMdmDeviceName(captureContext, getMdmService().mdmDeviceName)

        return captureBuilder.build().apply {
            dataCaptureContext = this
        }
    }

    private fun getMdmService(): RestrictionsSource {
        return mdmService.value
    }

    private fun isLicenseKeyCurrent(): Boolean {
        // A null key from the provider counts as empty, and with no cached context this compares
        // null to a string, so it is false.
        return dataCaptureContext?.licenseKey == licenseKeyProvider().orEmpty()
    }

    private fun applyMdmDeviceName(
        builder: DataCaptureContext.Builder,
        mdmDeviceName: String?
    ): DataCaptureContext.Builder {
        return builder.apply {
            mdmDeviceName?.let { deviceName(it) }
        }
    }

    override fun reset() {
        dataCaptureContext = null
    }

    override fun getDataCaptureContext(): DataCaptureContext {
        // The first branch only runs with a cached context, since an empty cache makes the key
        // check false; a changed key rebuilds and replaces the cache.
        return if (isLicenseKeyCurrent()) dataCaptureContext ?: createContext() else createContext()
    }
}
