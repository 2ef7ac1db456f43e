package scan.mode

/**
 * Returns whether this scan mode is [ScanMode.ListBuilding].
 *
 * @see [ScanMode].
 */
fun ScanMode.isListBuilding(): Boolean =
    when (this) {
        ScanMode.ListBuilding -> true
        // No else branch, so adding a mode will not compile until it is listed here.
        ScanMode.PelnoToContinuousScanning,
        ScanMode.BluetoothModeContinuousScanning,
        ScanMode.SingleScan,
        ScanMode.Unknown,
        -> false
    }
