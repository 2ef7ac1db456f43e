package app.di.component

import app.capture.DataCaptureContextProvider
import app.capture.DataCaptureContextSettingsBuilder
import app.capture.LicensedDataCaptureContextProvider
import app.licensing.LicenseKeyHolder
import app.licensing.LicenseKeyProvider
import app.user.UserRepository
import com.belritra.express.mdm.RestrictionsSource
import config.hidden.LoggedInHiddenPropertiesProvider
import config.hidden.NullHiddenPropertiesProvider
import config.service.ConfigService
import core.CoreScope
import org.koin.core.component.getScopeId
import org.koin.java.KoinJavaComponent

/**
 * Builds the capture-context providers of AnalyticsComponent: each is licensed with the key of its
 * flow.
 */
class AppModule {

    /** The signed-in user's context: the user's licence key and the config's hidden properties. */
    fun getSession(userRepository: UserRepository, configService: ConfigService): DataCaptureContextProvider =
        LicensedDataCaptureContextProvider(
            DataCaptureContextSettingsBuilder(LoggedInHiddenPropertiesProvider(configService)),
            object : LicenseKeyProvider {
                override fun invoke(): String? = userRepository.currentUser?.license?.key
            },
        )

    /** The sign-in screen's context, before any user: the licence key the MDM restrictions give. */
    fun getTelemetry(): DataCaptureContextProvider =
        LicensedDataCaptureContextProvider(
            DataCaptureContextSettingsBuilder(NullHiddenPropertiesProvider()),
            object : LicenseKeyProvider {
                override fun invoke(): String? =
                    KoinJavaComponent.get<RestrictionsSource>(RestrictionsSource::class.java).licenseKey
            },
        )

    /** The Barcode Link context: the key the Barcode Link session sent (kept by LicenseKeyHolder). */
    fun getSettings(): DataCaptureContextProvider =
        LicensedDataCaptureContextProvider(
            DataCaptureContextSettingsBuilder(NullHiddenPropertiesProvider()),
            object : LicenseKeyProvider {
                override fun invoke(): String? = KoinJavaComponent.getKoin()
                    .getOrCreateScope<CoreScope>(CoreScope.getScopeId()).get<LicenseKeyHolder>()()
            },
        )
}
