package bluetooth

/**
 * Connection to a wedge device as [BluetoothConnectionUseCase] reports it.
 */
sealed interface BluetoothConnectionState {
    data object Disconnected : BluetoothConnectionState
    data object Connected : BluetoothConnectionState
    data class Failed(val cause: Throwable) : BluetoothConnectionState
}
