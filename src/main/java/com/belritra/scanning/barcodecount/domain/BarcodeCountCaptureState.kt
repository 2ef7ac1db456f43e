package com.belritra.scanning.barcodecount.domain

/**
 * Exactly two states: capturing is in progress or it is idle.
 */
internal enum class BarcodeCountCaptureState {
    CAPTURING,
    IDLE
}
