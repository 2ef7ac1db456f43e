/*
 * Keeps the most recent license key in a state flow. invoke reads it synchronously and returns
 * null until setLicenseKey has run.
 */
package app.licensing

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class LicenseKeyHolder : LicenseKeyProvider {

    private val keyState = MutableStateFlow<String?>(null)

    fun setLicenseKey(licenseKey: String) {
        keyState.update {
            licenseKey
        }
    }

    override fun invoke(): String? {
        return keyState.value
    }
}
