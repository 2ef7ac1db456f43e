package app.capture

import com.belritra.express.mdm.RestrictionsSource
import license.LicenseKeyProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import v7.d_2
import v7.e_2

class LicensedDataCaptureContextProvider(
    private val dataCaptureContextSettingsProvider: DataCaptureContextSettingsBuilder,
    private val licenseKeyProvider: LicenseKeyProvider
) : DataCaptureContextProvider, KoinComponent {
    private var dataCaptureContext: d_2? = null
    /**
     * Lazy injection: the restrictions source is resolved on the first context build, not at
     * construction.
     */
    private val mdmService = inject<RestrictionsSource>()

    private fun createContext(): d_2 {
        val captureContext = d_2.c(licenseKeyProvider.getLicenseKey())
            .c(dataCaptureContextSettingsProvider.buildSettings())

        val captureBuilder = applyMdmDeviceName(captureContext, getMdmService().getMdmDeviceName())

        return captureBuilder.a().apply {
            dataCaptureContext = this
        }
    }

    private fun getMdmService(): RestrictionsSource {
        return mdmService.value
    }

    private fun isLicenseKeyCurrent(): Boolean {
        return dataCaptureContext?.e()?.getSettings()?.getLicenseKey() == licenseKeyProvider.getLicenseKey()
    }

    private fun applyMdmDeviceName(
        builder: e_2,
        mdmDeviceName: String?
    ): e_2 {
        return builder.apply {
            // A null device name leaves b unset on the builder.
            mdmDeviceName?.let { b(it) }
        }
    }

    override fun reset() {
        // The next getDataCaptureContext call builds a fresh context.
        dataCaptureContext = null
    }

    override fun getDataCaptureContext(): d_2 {
        // A cached context is reused only while its license key matches the current one; otherwise
        // a new one is built and cached.
        return if (isLicenseKeyCurrent()) dataCaptureContext ?: createContext() else createContext()
    }
}
