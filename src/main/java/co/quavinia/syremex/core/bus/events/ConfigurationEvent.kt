/*
 * Defines configuration change events, each a data class carrying the new setting value.
 */
package co.quavinia.syremex.core.bus.events

import app.unsigned.ExposedApi

sealed class ConfigurationEvent {
    /**
     * Carries the locale that could not be used and the next locale together in one event.
     */
    data class LanguageNotAvailable(val brokenLocale: String, val nextLocale: String) :
        ConfigurationEvent()

    @ExposedApi
    data class CurrentLanguageChanged(val locale: String) : ConfigurationEvent()
    data class AutoCorrectionChanged(val enabled: Boolean) : ConfigurationEvent()
    data class MinimalModeChanged(val isMinimalMode: Boolean) : ConfigurationEvent()
}
