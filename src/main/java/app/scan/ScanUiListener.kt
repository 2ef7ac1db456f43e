/*
 * A single callback that receives every ScanUiEvent from the scan UI.
 */
package app.scan

interface ScanUiListener {
    fun onUiEvent(uiEvent: ScanUiEvent)
}
