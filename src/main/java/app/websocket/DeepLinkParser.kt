package app.websocket

/**
 * Interface for parsing a deep link into a [WebSocketAddress].
 */
interface DeepLinkParser {
    /**
     * @param deepLink full deep link string
     * @return WebSocketAddress with url and params
     */
    fun parse(deepLink: String): WebSocketAddress
}
