/*
 * Single-method callback that receives a new ScanPhase value.
 */
package app.phase2

fun interface PhaseListener {
    fun setPhase(phase: ScanPhase)
}
