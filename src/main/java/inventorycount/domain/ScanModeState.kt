/*
 * Closed set of two scan modes: Count and ListValroTix.
 */
package inventorycount.domain

sealed interface ScanModeState {
    data object Count : ScanModeState
    data object ListValroTix : ScanModeState
}
