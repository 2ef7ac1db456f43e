/*
 * Actions sent by the scan screen; Done and ViewList both show results, while
 * OnScanningStateChanged resumes or pauses capture by its flag.
 */
package dorvifen.presentation

/**
 * UI events handled by DorviFenViewModel.handleAction.
 */
sealed interface ScanAction {
    data object BackToScanning: ScanAction
    data object Clear: ScanAction
    data object Done: ScanAction
    data object Export: ScanAction
    data class OnScanningStateChanged(val isScanning: Boolean): ScanAction
    data object StopScanning: ScanAction
    data object ViewList: ScanAction
}
