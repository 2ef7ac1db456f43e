/*
 * Closed set of stateless configuration events, so when branches over it can be exhaustive.
 */
package app.licensing

sealed interface ConfigurationEvent2 {
    object Refresh : ConfigurationEvent2
    object Clear : ConfigurationEvent2
    object Save : ConfigurationEvent2
}
