// Stand-in for the barcode-scanning SDK's count view button listener: each tap of the view's exit,
// single-scan and status buttons, each doing nothing unless overridden.
package com.belritra.datacapture.barcode.count.ui.view

interface BarcodeCountViewUiListener {
    fun onExitTapped(view: BarcodeCountView) {}

    fun onClearTapped(view: BarcodeCountView) {}

    fun onStatusTapped(view: BarcodeCountView) {}
}
