/*
 * Sealed set of four singleton phases. Each phase overrides toString with a fixed readable name,
 * so logs show that name instead of the default object text.
 */
package app.phase2

sealed interface ScanPhase {

    object IdlePhase : ScanPhase {
        override fun toString() = "Idle"
    }

    object ScanningPhase : ScanPhase {
        override fun toString() = "Scanning"
    }

    object ConfigurationPhase : ScanPhase {
        override fun toString() = "Configuration"
    }

    object ConnectionPhase : ScanPhase {
        override fun toString() = "Connection"
    }
}
