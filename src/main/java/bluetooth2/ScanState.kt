/*
 * Scan states; every non-idle state carries a background flag, mutable only in Reconnecting.
 */
package bluetooth2

sealed interface ScanState {
    data class Success(val isBackground: Boolean): ScanState
    data class Failure(val isBackground: Boolean): ScanState
    data class InProgress(val isBackground: Boolean): ScanState
    data class Reconnecting(var isBackground: Boolean): ScanState
    data object Idle: ScanState
}
