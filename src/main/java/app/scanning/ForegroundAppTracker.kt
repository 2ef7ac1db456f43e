/*
 * Tracks the foreground app for scanning by delegating to a ForegroundAppRepository. It exposes
 * the repository's current app info and detection flag as flows, and forwards window changes,
 * focused windows and new app info to it.
 */
package app.scanning

import foregroundapp.AppInfo
import foregroundapp.ForegroundAppRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class ForegroundAppTracker(
    private val foregroundAppRepository: ForegroundAppRepository,
    private val scanActivityName: String?
) {
    val foregroundApps: StateFlow<AppInfo?> get() = foregroundAppRepository.currentAppInfo
    val foregroundState: Flow<Boolean> get() = foregroundAppRepository.detectionEnabled

    fun isForeground(): Boolean = foregroundAppRepository.detectionEnabled.value

    fun updateForegroundApp(appInfo: AppInfo) {
        // Skips info whose class name equals the scan activity, so the scanner's own screen never
        // replaces the last recorded app.
        if (appInfo.className != scanActivityName) {
            foregroundAppRepository.setLastAppInfo(appInfo)
        }
    }

    fun clearWindow(windowId: Int) {
        foregroundAppRepository.setFocusedWindow(windowId)
    }

    fun reportWindowChange(windowId: Int, className: String?, packageName: String?) {
        foregroundAppRepository.onWindowChanged(windowId, className, packageName)
    }
}
