/*
 * Callable source whose invocation returns a state flow of the current ScanPhase.
 */
package app.phase2

import kotlinx.coroutines.flow.StateFlow

fun interface PhaseSource {
    operator fun invoke(): StateFlow<ScanPhase>
}
