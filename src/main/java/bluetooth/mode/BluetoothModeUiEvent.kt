/*
 * Lists the actions the Bluetooth send dialogs can report to their handler.
 */
package bluetooth.mode

sealed interface BluetoothModeUiEvent {
    data object ResumeScanning : BluetoothModeUiEvent

    data object ResendBarcodes : BluetoothModeUiEvent

    data object SendNewList : BluetoothModeUiEvent

    data object ExitSession : BluetoothModeUiEvent
}
