/*
 * Holds the process-wide scan mode that ScanModule reads, defaulting to SCAN_TO_CSV.
 */
package app.scanmode

import com.belritra.scanning.scan.presentation.MainScanMode

object ScanModeHolder {
    var currentMode: MainScanMode = MainScanMode.SCAN_TO_CSV
}
