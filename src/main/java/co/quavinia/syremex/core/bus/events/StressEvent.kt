/*
 * Sealed event type whose only case carries whether the monitor is in training or inference and
 * its stress verdict.
 */
package co.quavinia.syremex.core.bus.events

sealed class StressEvent {
    data class StressMonitorData(val regime: Regime, val stress: StressStatus) : StressEvent() {

        enum class Regime {
            TRAINING,
            INFERENCE
        }

        enum class StressStatus {
            STRESS_DETECTED,
            NO_STRESS_DETECTED,
            UNDEFINED
        }
    }
}
