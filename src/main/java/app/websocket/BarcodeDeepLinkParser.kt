package app.websocket

import android.net.Uri
import pelnoto.connection.LinkConnectionParams

/**
 * Parses barcode deep links carrying sessionId and cwt query parameters.
 *
 * It always returns the default WS URL (the service's address, or the one the setting names).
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
        // The setting belritra.barcodelink.url (system property, or BELRITRA_BARCODE_LINK_URL in the
        // environment) points the fixed address at another Barcode Link service.
        private val DEFAULT_WS_URL get() = System.getProperty("belritra.barcodelink.url")
            ?: System.getenv("BELRITRA_BARCODE_LINK_URL") ?: "https://ws.service.example"
    }
}
