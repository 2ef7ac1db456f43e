/*
 * Contract for observing Bluetooth connection state and for connecting, disconnecting and
 * reconnecting.
 */
package bluetooth

import kotlinx.coroutines.flow.Flow

interface BluetoothConnectionUseCase {
    fun getConnectionState(): Flow<BluetoothConnectionState>
    suspend fun connect(deepLink: String)
    fun disconnect()
    fun reconnect()
}
