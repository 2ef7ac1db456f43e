package app.websocket

import pelnoto.connection.LinkConnectionParams

/**
 * Data holder describing how to connect:
 * - [url] the WebSocket endpoint
 * - [params] connection parameters (e.g., sessionId and cwt)
 */
data class WebSocketAddress(
    val url: String,
    val params: LinkConnectionParams
)
