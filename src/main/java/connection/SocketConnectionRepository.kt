package connection

import app.websocket.WebSocketClient
import pelnoto.connection.ConnectionRepository
import pelnoto.connection.ConnectionState
import pelnoto.connection.LinkConnectionParams
import kotlinx.coroutines.flow.onEach
import app.barcode.upload.BarcodeEvents as UploadPaths
import app.barcode.upload.BarcodeJson as UploadKeys

class SocketConnectionRepository(
    private val socketApi: WebSocketClient,
) : ConnectionRepository {

    /**
     * The onEach checks run for each collector and for each state emitted.
     */
    private val connectionState =
        socketApi
            .state
            .onEach {
                // The start message is sent once per connection, when it comes up: the session's
                // configuration follows the connect at once, so its Idle often replaces Connected
                // before this collector sees it. Connect and disconnect clear connected.
                if ((it == ConnectionState.Connected || it == ConnectionState.Idle) && !connected) {
                    connected = true
                    sendStartSending()
                }
            }
    private var connected: Boolean = false

    private suspend fun sendStartSending() {
        // A failed send is discarded so that the state flow keeps emitting.
        runCatching {
            val path = UploadPaths.remoteScanStarted()
            val keys = UploadKeys.emptyValue()
            socketApi.sendMessage(path, keys)
        }
    }

    override fun reset() = socketApi.close()

    override val state get() = connectionState

    override fun connect(url: String, param: LinkConnectionParams) {
        connected = false
        socketApi.connect(url, param.sessionId, param.cwt)
    }

    override fun disconnect() = run {
        connected = false
        socketApi.disconnect()
    }
}
