/*
 * Holds one flag, starting enabled, read through the interface's companion.
 */
package app.flags

interface FeatureFlags {

    companion object FlagHolder {
        private var enabled = true

        fun isEnabled() = enabled
    }
}
