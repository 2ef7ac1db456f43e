/*
 * Builds the message flow once, at construction, from the WebSocket client's messages, mapping
 * each through MessageMapper and dropping null results.
 */
package app.messages

import app.websocket.WebSocketClient
import pelnoto.messages.MessageMapper
import pelnoto.model.ConfigResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class MessageRepositoryImpl(
    webSocketApi: WebSocketClient,
    private val mapper: MessageMapper
) : MessageRepository {

    /**
     * filterNotNull narrows ConfigResult? to ConfigResult, so messages the mapper yields null for
     * are skipped without error.
     */
    private val messages: Flow<ConfigResult> = MessageFlow(
            messageFlow = webSocketApi.messages,
            mapper = mapper
        ).filterNotNull()

    /**
     * Returns the same flow instance on every call, and each collector starts its own upstream
     * collection.
     */
    override fun getMessages(): Flow<ConfigResult> {
        return messages
    }
}
