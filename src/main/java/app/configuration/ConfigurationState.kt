/*
 * Lists the outcomes of handling a configuration deep link, which are emitted to collectors.
 */
package app.configuration

sealed interface ConfigurationState {
    data object ConfigurationNotFound : ConfigurationState
    data object ConfigurationObtained : ConfigurationState
    data object ModeNotEnabled : ConfigurationState
    data object ProjectDownloadFailed : ConfigurationState
}
