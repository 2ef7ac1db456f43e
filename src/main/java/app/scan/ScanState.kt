/*
 * Holds two singleton states: scanning idle or active.
 */
package app.scan

sealed interface ScanState {

    object ScanStateIdle : ScanState

    object ScanStateActive : ScanState
}
