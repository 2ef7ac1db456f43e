/*
 * Contract for a session socket: state and messages are observed as flows, connect takes the URL,
 * sessionId and cwt, and sendMessage suspends.
 */
package app.websocket

import pelnoto.connection.ConnectionState
import pelnoto.messages.MessageData

interface WebSocketClient {
    val state: kotlinx.coroutines.flow.Flow<ConnectionState>
    val messages: kotlinx.coroutines.flow.Flow<MessageData>

    fun connect(url: String, sessionId: String, cwt: String)
    fun disconnect()
    fun close()

    suspend fun sendMessage(event: String, data: String)
}
