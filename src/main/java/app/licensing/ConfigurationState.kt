/*
 * Two-state marker for whether configuration is still loading or ready.
 */
package app.licensing

sealed interface ConfigurationState {
    object Loading : ConfigurationState
    object Ready : ConfigurationState
}
