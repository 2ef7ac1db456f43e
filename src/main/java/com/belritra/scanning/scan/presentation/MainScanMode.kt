/*
 * Lists the six modes MainScanFragment accepts and stores in ScanModeHolder.
 */
package com.belritra.scanning.scan.presentation

enum class MainScanMode {
    KEYBOARD_SCAN, SCAN_TO_CSV, SCAN_TO_INTENT, BUILD_FIND_LIST, BARCODE_LINK, BLUETOOTH
}
