package dorvifen.presentation

/**
 * Intents the capture screen passes to the view model's onAction.
 */
sealed interface ScanAction {
    data object Done : ScanAction
    data object BackToScanning : ScanAction
    data object ViewList : ScanAction
    data class OnScanningStateChanged(val isScanning: Boolean) : ScanAction
    data object StopScanning : ScanAction
    data object Clear : ScanAction
    data object Export : ScanAction
}
