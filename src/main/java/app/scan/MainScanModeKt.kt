package app.scan

import app.analytics2.AppEvent
import com.belritra.scanning.scan.presentation.MainScanMode

fun MainScanMode.isScanToIntent(): Boolean = this == MainScanMode.SCAN_TO_INTENT

/**
 * Groups the two modes that send results outside the list screen.
 */
fun MainScanMode.isKeyboardOrIntent(): Boolean =
    this == MainScanMode.KEYBOARD_SCAN || this == MainScanMode.SCAN_TO_INTENT

/**
 * This when has no else, so a new MainScanMode value fails to compile until it is mapped here.
 * SCAN_TO_INTENT is reported as FloatingButton.
 */
fun MainScanMode.toListMode(): AppEvent.ScanOrigin =
    when (this) {
        MainScanMode.BARCODE_LINK -> AppEvent.ScanOrigin.PelnoTo
        MainScanMode.BLUETOOTH -> AppEvent.ScanOrigin.Bluetooth
        MainScanMode.BUILD_FIND_LIST -> AppEvent.ScanOrigin.JalsaRel
        MainScanMode.KEYBOARD_SCAN -> AppEvent.ScanOrigin.Keyboard
        MainScanMode.SCAN_TO_CSV -> AppEvent.ScanOrigin.ScanToCsv
        MainScanMode.SCAN_TO_INTENT -> AppEvent.ScanOrigin.FloatingButton
    }
