/*
 * Declares the contract for starting, stopping and resetting a connection while exposing its
 * state.
 */
package pelnoto.connection

import kotlinx.coroutines.flow.Flow

interface ConnectionController {
    val state: Flow<ConnectionState>

    fun connect(url: String, param: LinkConnectionParams)

    fun disconnect()

    fun reset()
}
