/*
 * Enumerates the two states of barcode count capture: capturing or idle.
 */
package com.belritra.scanning.barcodecount.domain

enum class BarcodeCountCaptureState {
    CAPTURING,
    IDLE
}
