/*
 * Receives each action the Bluetooth send dialogs report, one per call.
 */
package bluetooth.mode

fun interface BluetoothModeUiEventHandler {
    fun handleEvent(bluetoothModeUiEvent: BluetoothModeUiEvent)
}
