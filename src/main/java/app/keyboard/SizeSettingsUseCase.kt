/*
 * Builds the keyboard's portrait and landscape size settings from the remote config and the user's
 * stored sizes, and publishes them through a shared flow. A config height of USER_CHOICE, or no
 * config height at all, turns size selection on and uses the stored size; any other config height
 * is used as it is. Saves write the store, publish again and then log an analytics event.
 */
package app.keyboard

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.settings2.ViewSettingsStore
import com.belritra.configs.Height
import config.service.ConfigService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription

class SizeSettingsUseCase(
    private val analytics: EventHandler,
    private val configService: ConfigService,
    private val appSettingsRepository: ViewSettingsStore,
) {
    /**
     * Replays only the latest settings; values are pushed by emitSizeSettings and both save
     * methods.
     */
    private val mutableSettings = MutableSharedFlow<KeyboardSizeSettings>(replay = 1)

    // Each new subscriber first receives freshly computed settings.
    val keyboardSizeSettings = mutableSettings.onSubscription { emit(initialKeyboardSizeSettings()) }

    private suspend fun getConfigLandscapeKeyboardHeight(): Height {
        val config = configService.getConfig()
        val presentationConfig = config?.wedge?.keyboardPresentation
        val landscapeKeyboardPresentationConfig = presentationConfig?.landscape
        return landscapeKeyboardPresentationConfig?.height ?: Height.USER_CHOICE
    }

    /**
     * Unlike the landscape path, this reads height directly off keyboardPresentation; a null
     * anywhere in the chain gives USER_CHOICE.
     */
    private suspend fun getConfigPortraitKeyboardHeight(): Height {
        val config = configService.getConfig()
        val portraitKeyboardPresentationConfig = config?.wedge?.keyboardPresentation
        return portraitKeyboardPresentationConfig?.height ?: Height.USER_CHOICE
    }

    private suspend fun getLandscapeKeyboardHeight(): String {
        return if (isLandscapeKeyboardSizeSelectionEnabled().not()) {
            getConfigLandscapeKeyboardHeight()
        } else {
            // With no stored value this falls back to M; a stored name that matches no Height
            // constant makes valueOf throw IllegalArgumentException.
            appSettingsRepository.getLandscapeSize()?.let { Height.valueOf(it) } ?: Height.M
        }.name
    }

    private suspend fun getPortraitKeyboardHeight(): String {
        return if (isPortraitKeyboardSizeSelectionEnabled().not()) {
            getConfigPortraitKeyboardHeight()
        } else {
            appSettingsRepository.getPortraitSize()?.let { Height.valueOf(it) } ?: Height.M
        }.name
    }

    /**
     * Each helper fetches the config again, so one build calls getConfig several times.
     */
    private suspend fun initialKeyboardSizeSettings(): KeyboardSizeSettings {
        return KeyboardSizeSettings(
            isPortraitSizeSelectionEnabled = isPortraitKeyboardSizeSelectionEnabled(),
            isLandscapeSizeSelectionEnabled = isLandscapeKeyboardSizeSelectionEnabled(),
            currentPortraitKeyboardHeight = getPortraitKeyboardHeight(),
            currentLandscapeKeyboardHeight = getLandscapeKeyboardHeight()
        )
    }

    private suspend fun isLandscapeKeyboardSizeSelectionEnabled(): Boolean {
        return getConfigLandscapeKeyboardHeight() == Height.USER_CHOICE
    }

    private suspend fun isPortraitKeyboardSizeSelectionEnabled(): Boolean {
        return getConfigPortraitKeyboardHeight() == Height.USER_CHOICE
    }

    internal suspend fun emitSizeSettings() {
        mutableSettings.emit(initialKeyboardSizeSettings())
    }

    suspend fun resetSettings() {
        // Only clears the store and emits nothing, so subscribers keep the old settings until
        // emitSizeSettings or a save runs.
        appSettingsRepository.reset()
    }

    suspend fun saveLandscapeKeyboardSize(heightName: String) {
        appSettingsRepository.setLandscapeSize(heightName)
        // heightName is emitted as given even when the config fixes the landscape height; the
        // event is logged only after emit returns.
        mutableSettings.emit(initialKeyboardSizeSettings().copy(currentLandscapeKeyboardHeight = heightName))
        analytics.handleEvent(
            event = AppEvent.KeyboardSizeLandscapeChanged(
                newSize = heightName
            )
        )
    }

    suspend fun savePortraitKeyboardSize(heightName: String) {
        appSettingsRepository.setPortraitSize(heightName)
        // Same order as the landscape save: store, emit with the override, then analytics.
        mutableSettings.emit(initialKeyboardSizeSettings().copy(currentPortraitKeyboardHeight = heightName))
        analytics.handleEvent(
            event = AppEvent.KeyboardSizePortraitChanged(
                newSize = heightName
            )
        )
    }

}
