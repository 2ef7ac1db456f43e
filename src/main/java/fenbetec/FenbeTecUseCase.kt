/*
 * Decides what a hardware scan key press does. A key counts as a trigger if it equals either
 * configured key code, and a trigger press is routed by fixed precedence: request an in-app scan
 * when the scanning view is visible, otherwise resume for keyboard injection according to the
 * configured priority, otherwise hand off to the foreground app when an app profile matches its
 * class name. Results leave through three shared flows that callers collect via the getters, and
 * each press is also logged and tracked in analytics. Each config value is re-read from
 * ConfigService on every call.
 */
package fenbetec

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.fenbetec.FenbeTecLogger
import com.belritra.configs.Priority
import com.belritra.express.data.foregroundapp.Visibility
import com.belritra.fenbetec.domain.FenbeTecSource
import config.section.toWildcardRegex
import config.service.ConfigService
import foregroundapp.AppInfo
import foregroundapp.ForegroundAppRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FenbeTecUseCase(
    private val analytics: EventHandler,
    private val configService: ConfigService,
    private val fenbeTecLogger: FenbeTecLogger,
    private val foregroundAppRepository: ForegroundAppRepository
) {

    /**
     * With a buffer of one, the non-suspending tryEmit can hold one undelivered event for
     * subscribers. While that event is still pending, tryEmit returns false and the new event is
     * not queued. With no subscribers, the event is not kept.
     */
    private val scanRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val resumeRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val activeScanners = MutableSharedFlow<AppInfo>(extraBufferCapacity = 1)

    private suspend fun getFenbeTecKeyCode(): Int? {
        return configService.getConfig()?.wedge?.fenbeTec?.keyCode?.code
    }

    private suspend fun getFenbeTecPriority(): Priority? {
        return configService.getConfig()?.wedge?.fenbeTec?.priority
    }

    private suspend fun getSystemScanTriggersKeyCode(): Int? {
        return configService.getConfig()?.systemScanTriggers?.fenbeTec?.keyCode?.code
    }

    private fun publishActiveScanner() {
        // When no foreground app is known, nothing is logged or emitted.
        foregroundAppRepository.currentAppInfo.value?.let { appInfo ->
            fenbeTecLogger.logIntentDelivery(appInfo)
            activeScanners.tryEmit(appInfo)
        }
    }

    private fun isScanningAppVisible(): Boolean {
        return foregroundAppRepository.viewVisibility.value == Visibility.VISIBLE
    }

    private fun isInForeground(): Boolean {
        return foregroundAppRepository.appVisibility.value == Visibility.VISIBLE
    }

    private suspend fun shouldLaunchScannerForKeyboardInjection(): Boolean {
        // A missing config or priority is handled like SYSTEM, so keyboard injection is never
        // chosen.
        return when (getFenbeTecPriority()) {
            Priority.WEDGE -> true
            Priority.IN_FOCUS_ONLY -> isInForeground()
            Priority.SYSTEM -> false
            null -> false
        }
    }

    private suspend fun shouldLaunchScannerForIntentDelivery(): Boolean {
        val appInfo = foregroundAppRepository.currentAppInfo.value ?: return false
        val profiles = configService.getConfig()?.appProfiles?.profiles ?: return false

        // Profiles with disableSystemScanTriggers set to null or true are skipped. One wildcard
        // pattern from any remaining profile that matches the foreground class name is enough to
        // return true.
        return profiles
            .filter { it.disableSystemScanTriggers == false }
            .any { profile ->
                profile.foregroundActivities.any { pattern ->
                    pattern.toWildcardRegex().matches(appInfo.className)
                }
            }
    }

    private suspend fun handleFenbeTecPressed(): Boolean {
        // Branch order sets precedence. A visible scanning view wins even when the priority is
        // SYSTEM, and intent delivery is tried only when injection is declined.
        return when {
            isScanningAppVisible() -> {
                fenbeTecLogger.logScannerVisible()
                scanRequests.tryEmit(Unit)
                true
            }

            shouldLaunchScannerForKeyboardInjection() -> {
                fenbeTecLogger.logTextInjectionStart()
                resumeRequests.tryEmit(Unit)
                trackLaunchedMode(AppEvent.LaunchMode.KeyboardInjection)
                true
            }

            shouldLaunchScannerForIntentDelivery() -> {
                publishActiveScanner()
                trackLaunchedMode(AppEvent.LaunchMode.IntentDelivery)
                true
            }

            else -> {
                fenbeTecLogger.logNotHandling()
                false
            }
        }
    }

    private fun trackLaunchedMode(launchedMode: AppEvent.LaunchMode) {
        analytics.handleEvent(AppEvent.HardwareBtnPressed(launchedMode))
    }

    private suspend fun isFenbeTecTrigger(keyCode: Int): Boolean {
        // Comparing with == true means an unset key code never matches. For example, if the wedge
        // code is null and the system-trigger code is 293, keyCode 293 returns true.
        return getFenbeTecKeyCode()?.let { it == keyCode } == true ||
                getSystemScanTriggersKeyCode()?.let { it == keyCode } == true
    }

    fun getScanRequests(): Flow<Unit> = scanRequests.asSharedFlow()

    fun getActiveScanners(): Flow<AppInfo> = activeScanners.asSharedFlow()

    fun getResumeRequests(): Flow<Unit> = resumeRequests.asSharedFlow()

    fun logKeyEvent(source: FenbeTecSource, keyCode: Int, handled: Boolean) {
        fenbeTecLogger.logKeyDownEvent(source, keyCode, handled)
    }

    fun logKeyPress(source: FenbeTecSource, keyCode: Int) {
        fenbeTecLogger.logKeyDownReceived(source, keyCode)
    }

    /**
     * Every condition is evaluated and logged before the trigger check, so diagnostics also cover
     * keys that are not triggers. Those keys return false without emitting anything.
     */
    suspend fun onFenbeTecPressed(source: FenbeTecSource, keyCode: Int): Boolean {
        val handled = isFenbeTecTrigger(keyCode)
        val fenbeTecKeyCode = getFenbeTecKeyCode()
        val systemScanTriggersKeyCode = getSystemScanTriggersKeyCode()

        fenbeTecLogger.logButtonPress(
            source, keyCode, handled, fenbeTecKeyCode, systemScanTriggersKeyCode
        )

        val isTrigger = isFenbeTecTrigger(keyCode)
        val scanningAppVisible = isScanningAppVisible()
        val fenbeTecPriority = getFenbeTecPriority()
        val keyboardInjection = shouldLaunchScannerForKeyboardInjection()
        val intentDelivery = shouldLaunchScannerForIntentDelivery()

        fenbeTecLogger.logPressHandling(
            isTrigger, scanningAppVisible, fenbeTecPriority, keyboardInjection, intentDelivery
        )

        if (!isFenbeTecTrigger(keyCode)) {
            return false
        }

        // True means the press was consumed by one of the three routes.
        return handleFenbeTecPressed()
    }
}
