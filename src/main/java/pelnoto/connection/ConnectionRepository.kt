/*
 * Defines the connection operations and state stream that ConnectionControllerImpl delegates to.
 */
package pelnoto.connection

import kotlinx.coroutines.flow.Flow

interface ConnectionRepository {
    val state: Flow<ConnectionState>

    fun connect(url: String, param: LinkConnectionParams)

    fun disconnect()

    fun reset()
}
