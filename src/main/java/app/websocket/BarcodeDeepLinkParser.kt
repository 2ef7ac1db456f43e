package app.websocket

import android.net.Uri
import pelnoto.connection.LinkConnectionParams

/**
 * Parses barcode deep links carrying sessionId and cwt query parameters.
 *
 * It always returns the default WS URL.
 */
class BarcodeDeepLinkParser : DeepLinkParser {

    override fun parse(deepLink: String): WebSocketAddress {
        val uri = Uri.parse(deepLink)
        // A missing sessionId or cwt becomes an empty string instead of failing.
        val sessionId = uri.getQueryParameter("sessionId") ?: ""
        val cwt = uri.getQueryParameter("cwt") ?: ""
        // Argument order is cwt first, then sessionId.
        val params = LinkConnectionParams(cwt, sessionId)
        return WebSocketAddress(DEFAULT_WS_URL, params)
    }

    companion object {
        private const val DEFAULT_WS_URL = "https://ws.service.example"
    }
}
