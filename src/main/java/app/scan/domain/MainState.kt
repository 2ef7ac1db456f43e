/*
 * An immutable snapshot of the selected primary and secondary scan modes, along with the choices
 * each selector may offer.
 */
package app.scan.domain

import scan.mode.ScanMode
import scan.mode.ScanOptimization

data class MainState(
    val primaryMode: ScanMode,
    val secondaryMode: ScanOptimization,
    val availablePrimaryModes: List<ScanMode>,
    val availableSecondaryModes: List<ScanOptimization>,
)
