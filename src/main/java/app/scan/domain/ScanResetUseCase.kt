/*
 * Clears the remembered foreground-app info unless the mode given at construction is
 * scan-to-intent; in that mode the info is left in place.
 */
package app.scan.domain

import app.scan.isScanToIntent
import com.belritra.scanning.scan.presentation.MainScanMode
import foregroundapp.ForegroundAppRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScanResetUseCase(private val mainScanMode: MainScanMode): KoinComponent {
    private val repository: ForegroundAppRepository by inject()

    fun resetIfNeeded() {
        if (!mainScanMode.isScanToIntent()) {
            repository.setLastAppInfo(null)
        }
    }
}
