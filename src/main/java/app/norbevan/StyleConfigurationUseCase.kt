/*
 * Builds the keyboard's style configuration by choosing the portrait or landscape provider from
 * the current screen orientation and mapping a height onto a keyboard size. The height comes from
 * that orientation's provider first, with the user's saved size in view settings as the fallback.
 * The loaded style, which defaults to classic, then decides which size table applies. Whether the
 * suggestions bar is shown is read separately from the remote config.
 */
package app.norbevan

import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.keyboard.KeyboardSize
import com.belritra.configs.Height
import com.belritra.configs.Style
import config.service.ConfigService
import app.settings2.ViewSettingsStore
import screen.orientation.ScreenOrientation
import screen.orientation.ScreenOrientationController

class StyleConfigurationUseCase(
    private val configService: ConfigService,
    private val portraitRepository: ConfigurationProvider,
    private val landscapeRepository: ConfigurationProvider,
    private val appSettingsRepository: ViewSettingsStore,
    private val screenOrientationUseCase: ScreenOrientationController,
) {

    /**
     * Both providers have the same type, and the current orientation alone decides which one
     * answers.
     */
    private fun selectHeightSource(): ConfigSource<Height?> =
        when (screenOrientationUseCase.screenOrientation) {
            ScreenOrientation.Portrait -> portraitRepository.getHeightConfiguration()
            ScreenOrientation.Landscape -> landscapeRepository.getHeightConfiguration()
        }

    private suspend fun getHeightFromSettings(): Height? =
        when (screenOrientationUseCase.screenOrientation) {
            ScreenOrientation.Portrait -> getPortraitHeightFromSettings()
            ScreenOrientation.Landscape -> getLandscapeHeightFromSettings()
        }

    /**
     * Each orientation reads its own stored size; null means nothing is stored.
     */
    private suspend fun getLandscapeHeightFromSettings(): Height? {
        val size = appSettingsRepository.getLandscapeSize()
        return if (size != null) Height.valueOf(size) else null
    }

    private suspend fun getPortraitHeightFromSettings(): Height? {
        val size = appSettingsRepository.getPortraitSize()
        return if (size != null) Height.valueOf(size) else null
    }

    private fun selectStyleSource(): ConfigSource<Style?> =
        when (screenOrientationUseCase.screenOrientation) {
            ScreenOrientation.Portrait -> portraitRepository.getStyleConfiguration()
            ScreenOrientation.Landscape -> landscapeRepository.getStyleConfiguration()
        }

    private suspend fun toKeyboardSizeForOrientation(height: Height?): KeyboardSize =
        when (screenOrientationUseCase.screenOrientation) {
            ScreenOrientation.Portrait -> height.toPortraitClassicKeyboardSize()
            ScreenOrientation.Landscape -> height.toLandscapeClassicKeyboardSize()
        }

    /**
     * The style is loaded again here, separately from the height lookup in getStyleConfiguration.
     */
    private suspend fun toKeyboardSize(height: Height?): KeyboardSize =
        when (getStyle()) {
            Style.CLASSIC -> toKeyboardSizeForOrientation(height)
            Style.SCAN_ONLY -> height.toScanOnlyKeyboardSize()
        }

    // USER_CHOICE is resolved through the height the user stored in the app settings.
    private suspend fun Height?.toLandscapeClassicKeyboardSize(): KeyboardSize =
        when (this) {
            Height.L -> KeyboardSize.XL
            Height.M -> KeyboardSize.MEDIUM
            Height.S -> KeyboardSize.SMALL
            Height.XS -> KeyboardSize.XS
            // If nothing is saved, the null falls through to else and yields MEDIUM.
            Height.USER_CHOICE -> getLandscapeHeightFromSettings().toLandscapeClassicKeyboardSize()
            else -> KeyboardSize.MEDIUM
        }

    private suspend fun Height?.toPortraitClassicKeyboardSize(): KeyboardSize =
        when (this) {
            Height.L -> KeyboardSize.XL
            Height.M -> KeyboardSize.MEDIUM
            Height.S -> KeyboardSize.SMALL
            Height.XS -> KeyboardSize.XS
            // Same as landscape: for example, a saved portrait size of S gives SMALL, and nothing
            // saved gives MEDIUM.
            Height.USER_CHOICE -> getPortraitHeightFromSettings().toPortraitClassicKeyboardSize()
            else -> KeyboardSize.MEDIUM
        }

    /**
     * Scan-only maps to smaller sizes than classic and never consults saved settings: L gives
     * MEDIUM, and XS, USER_CHOICE or null all give XXS.
     */
    private fun Height?.toScanOnlyKeyboardSize() =
        when (this) {
            Height.L -> KeyboardSize.MEDIUM
            Height.M -> KeyboardSize.SMALL
            Height.S -> KeyboardSize.XS
            else -> KeyboardSize.XXS
        }

    /**
     * A null from the provider means no style is configured, so classic applies.
     */
    suspend fun getStyle(): Style = selectStyleSource().load() ?: Style.CLASSIC

    suspend fun getStyleConfiguration() = KeyboardConfiguration.StyleConfiguration(
        keyboardSize = toKeyboardSize(selectHeightSource().load() ?: getHeightFromSettings()),
        themeKey = "Light",
        darkThemeKey = "Dark",
    )

    suspend fun showSuggestionsBar(): Boolean {
        // A null config or any missing link in this chain leaves the bar shown.
        return configService
            .getConfig()
            ?.wedge
            ?.keyboardPresentation
            ?.showSuggestionsBar
            ?: true
    }
}
