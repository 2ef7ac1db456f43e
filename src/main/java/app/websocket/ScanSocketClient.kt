/*
 * Wraps a Socket.IO client for one scan session. connect() builds a socket that uses only
 * websockets, keeps it in an atomic reference and starts it. After that, the library's connect,
 * disconnect, connect_error and message events drive the state flow. Configuration messages are
 * republished on the messages flow and set the state to Idle. sendMessage() waits for the server's
 * acknowledgement, and close() restarts a socket that is held but not connected.
 */
package app.websocket

import io.socket.client.AckWithTimeout
import io.socket.client.IO
import io.socket.client.Socket
import pelnoto.connection.ConnectionState
import pelnoto.messages.MessageData
import io.socket.client.SocketIOException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicReference

class ScanSocketClient : WebSocketClient {
    override val state = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
    private val socket = AtomicReference<Socket?>()
    override val messages = MutableSharedFlow<MessageData>(extraBufferCapacity = BUFFER_SIZE)

    /**
     * Starts the socket with connect() and marks the state Connecting; connect() and close() both
     * call it.
     */
    private fun closeSocket(socket: Socket) {
        socket.connect()
        state.value = ConnectionState.Connecting
    }

    private fun registerListeners(socket: Socket) {
        socket.on("connect", ::onConnect)
        socket.on("disconnect", ::onDisconnect)
        socket.on("connect_error", ::onConnectError)
        // Only message events whose first argument is "configuration" are handled, and the second
        // argument is taken as the payload.
        socket.on("message") {
            when (it.firstOrNull()) {
                "configuration" -> handleConfiguration(it[1])
            }
        }
    }

    private fun onConnect(args: Array<out Any?>) {
        state.value = ConnectionState.Connected
    }

    private fun onDisconnect(args: Array<out Any?>) {
        state.value = ConnectionState.Disconnected
    }

    private fun onConnectError(args: Array<out Any?>) {
        val error = args.firstOrNull()?.toString().orEmpty()
        state.value = ConnectionState.Error(SocketIOException(error))
    }

    private fun handleConfiguration(configMessage: Any) {
        val msg = configMessage.toString()
        // tryEmit never suspends. With no collectors the value is dropped, and once collectors lag
        // by more than BUFFER_SIZE items it returns false and the message is lost.
        messages.tryEmit(MessageData("configuration", msg))
        state.value = ConnectionState.Idle
    }

    override fun close() {
        // Returns early when no socket is held or when it is already connected, so only a held,
        // disconnected socket is restarted.
        val socket = (socket.get() ?: return).takeIf { !it.connected() } ?: return
        closeSocket(socket)
        state.value = ConnectionState.Reconnecting
    }

    override suspend fun sendMessage(event: String, data: String) {
        // With no socket held the call returns without sending, while a held but disconnected
        // socket throws instead.
        val socket = socket.get() ?: return
        if (!socket.connected()) {
            throw IllegalStateException("Socket not connected")
        }
        val callback = SendTimeoutCallback()
        socket.emit("message", event, data, callback)
        // Suspends until the ack arrives; if TIMEOUT_MS passes first, await throws
        // IllegalStateException.
        callback.result.await()
    }

    override fun connect(url: String, sessionId: String, cwt: String) {
        // Disconnects and drops any earlier socket, so the reference holds at most the new one.
        disconnect() // ensure no previous socket
        val opts = IO.Options().apply {
            this.transports = arrayOf("websocket")
            this.upgrade = false
            this.query = "sessionId=$sessionId&cwt=$cwt"
            this.path = "/ws"
            this.reconnectionDelay = RECONNECTION_DELAY_MS
        }
        val socket = IO.socket(url, opts).also {
            socket.set(it)
        }
        // Listeners are attached before the socket starts, so the first connect or connect_error
        // event is not missed.
        registerListeners(socket)
        closeSocket(socket)
    }

    override fun disconnect() {
        socket.get()?.disconnect()
        socket.set(null)
    }

    private class SendTimeoutCallback : AckWithTimeout(TIMEOUT_MS) {
        val result = CompletableDeferred<Unit>()
        override fun onSuccess(vararg args: Any?) {
            result.complete(Unit)
        }
        override fun onTimeout() {
            result.completeExceptionally(IllegalStateException("Timeout sending data"))
        }
    }

    companion object {
        private const val BUFFER_SIZE = 10
        private const val TIMEOUT_MS = 5000L
        private const val RECONNECTION_DELAY_MS = 60000L
    }
}
