package app.messages

import Re.i_2
import app.websocket.WebSocketClient
import pelnoto.messages.MessageMapper
import pelnoto.model.ConfigResult
import kotlinx.coroutines.flow.Flow

class MessageRepositoryImpl(
    webSocketApi: WebSocketClient,
    private val mapper: MessageMapper
) : MessageRepository {

    /**
     * Built once at construction, so every getMessages call returns this same Flow object.
     */
    private val messages: Flow<ConfigResult> = i_2.y(
        MessageFlow(
            messageFlow = webSocketApi.getMessages(),
            mapper = mapper
        )
    )

    override fun getMessages(): Flow<ConfigResult> {
        return messages
    }
}
