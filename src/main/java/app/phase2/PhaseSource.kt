package app.phase2

import Re.Q_2

/**
 * Single abstract method, so a lambda can stand in for it.
 */
fun interface PhaseSource {
    fun invoke(): Q_2<ScanPhase>
}
