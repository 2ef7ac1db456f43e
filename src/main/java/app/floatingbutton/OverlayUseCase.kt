/*
 * Decides when the floating overlay button may run, based on a config flag, notification
 * permission, the foreground-app tracker and overlay permission. The start paths ask each source
 * directly for its current value. The observe paths combine the streams of the same four sources.
 * When a requirement is missing, it is reported through request flows that a collector must
 * handle. Overlay visibility comes from the current foreground app matched against the configured
 * profiles. The overlay position is read and saved through the position tracker.
 */
package app.floatingbutton

import app.scanning.ForegroundAppTracker
import com.belritra.scanning.scan.presentation.ScanActivity
import config.section.toWildcardRegex
import foregroundapp.AppInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class OverlayUseCase(
    private val overlayPermissionRepository: FloatingButtonController,
    private val overlayService: ServiceController,
    private val foregroundAppUseCase: ForegroundAppTracker,
    private val overlayConfigRepository: FloatingButtonRepository,
    private val overlayPositionRepository: PositionTracker,
    private val postNotificationsRepository: NotificationPermissionRepository,
) {

    /**
     * With no replay and one extra buffer slot, tryEmit never suspends. An emission made while
     * nothing is collecting is lost, and the Boolean result is ignored, so a request that is not
     * buffered is dropped without notice.
     */
    private val notificationPermissionRequests = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
    )
    private val foregroundAppRequests = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
    )

    private val hasOverlayPermission: Boolean
        get() = overlayPermissionRepository.isEnabled()

    val hasPostNotificationsPermission: Boolean
        get() = postNotificationsRepository.hasNotificationPermission()

    fun getNotificationPermissionRequests(): Flow<Unit> =
        notificationPermissionRequests
    fun getForegroundAppRequests(): Flow<Unit> =
        foregroundAppRequests

    private val isForegroundAppActive: Boolean
        get() = foregroundAppUseCase.isForeground()

    /**
     * Only the first unmet requirement is acted on, in this order. For example, if both
     * notification and overlay permission are missing, only a notification request is emitted and
     * the reset below does not run.
     */
    suspend fun enableFloatingButton() {
        if (!isOverlayEnabled()) return

        when {
            !hasPostNotificationsPermission -> {
                notificationPermissionRequests.tryEmit(Unit)
            }

            !isForegroundAppActive -> {
                foregroundAppRequests.tryEmit(Unit)
            }

            // A missing overlay permission does not emit a request; it calls reset on the
            // permission controller instead.
            !hasOverlayPermission -> {
                stopPermissionObserving()
            }

            else -> {
                overlayService.start()
            }
        }
    }

    /**
     * Emits only after all four sources have emitted once. Each call builds a new
     * flow.
     */
    fun observeFloatingButtonState(): Flow<FloatingButtonConfigurationState> =
        combine(
            overlayConfigRepository.observeEnabled(),
            postNotificationsRepository.observeNotificationPermission(),
            foregroundAppUseCase.foregroundState,
            overlayPermissionRepository.observeState(),
        ) { isEnabled, hasNotification, isActive, hasOverlay ->
            FloatingButtonConfigurationState(
                floatingButtonEnabledInConfig = isEnabled,
                hasPostNotificationsPermission = hasNotification,
                isAccessibilityServiceEnabled = isActive,
                isOverlayPermissionEnabled = hasOverlay,
            )
        }.distinctUntilChanged()

    val overlayConfigured: Flow<Boolean>
        get() = overlayConfigRepository.observeEnabled()

    /**
     * True when the feature is switched off in config, or when all three runtime conditions hold.
     * For example, with enabled=false it is true whatever the permissions are; with enabled=true,
     * notification=true and overlay=false it is false.
     */
    val floatingButtonFeatureConfigured: Flow<Boolean>
        get() = combine(
            overlayConfigRepository.observeEnabled(),
            postNotificationsRepository.observeNotificationPermission(),
            foregroundAppUseCase.foregroundState,
            overlayPermissionRepository.observeState(),
        ) { isEnabled, hasNotification, isForeground, hasOverlay ->
            !isEnabled || (hasNotification && hasOverlay && isForeground)
        }.distinctUntilChanged()

    fun observeForegroundApp(): Flow<AppInfo?> = foregroundAppUseCase.foregroundApps

    /**
     * Tries the stored position first, then the awaited one, and falls back to the default only
     * when both are null.
     */
    suspend fun getLastOverlayPosition(): Pair<Int, Int> {
        return overlayPositionRepository.getPosition()
            ?: overlayPositionRepository.awaitPosition()
            ?: overlayPositionRepository.getDefaultPosition()
    }

    /**
     * Each read of this property builds a new flow. A null app or the scan screen itself always
     * hides the overlay, without consulting profiles.
     */
    val visibility: Flow<OverlayVisibility>
        get() = observeForegroundApp().map { app ->
            when {
                app == null || app.isScanActivity() -> OverlayVisibility.Hidden
                else -> getVisibilityFromAppProfile(app)
            }
        }

    // The first profile with a foreground-activity pattern matching the app decides; without one the overlay stays hidden.
    private suspend fun getVisibilityFromAppProfile(app: AppInfo): OverlayVisibility {
        // Profiles are reloaded for every foreground-app emission. Regex.matches must match the
        // whole class name, not just part of it.
        val match = overlayConfigRepository.loadEntries()
            .firstOrNull { profile ->
                profile.foregroundActivities.any { pattern ->
                    pattern.toWildcardRegex()
                        .matches(app.className)
                }
            }

        return when {
            match == null -> OverlayVisibility.Hidden
            // Because the first matching profile wins, a later profile that would allow the
            // overlay is never checked.
            match.disableSystemScanTriggers -> OverlayVisibility.Hidden
            else -> OverlayVisibility.Visible
        }
    }

    suspend fun isOverlayEnabled(): Boolean = overlayConfigRepository.checkEnabled()

    suspend fun saveOverlayPosition(x: Int, y: Int) {
        overlayPositionRepository.moveTo(x, y)
    }

    /**
     * Unlike enableFloatingButton, this returns silently when a requirement is missing, emitting
     * no request and doing no reset.
     */
    suspend fun startOverlay() {
        if (
            !isOverlayEnabled() ||
            !hasPostNotificationsPermission ||
            !isForegroundAppActive ||
            !hasOverlayPermission
        ) return
        overlayService.start()
    }

    private fun stopPermissionObserving() {
        overlayPermissionRepository.reset()
    }

    fun stopOverlay() {
        overlayService.stop()
    }

    /**
     * The check is an exact comparison of fully qualified names, so subclasses or other activities
     * in the same package do not count.
     */
    private fun AppInfo.isScanActivity(): Boolean =
        className == ScanActivity::class.qualifiedName
}
