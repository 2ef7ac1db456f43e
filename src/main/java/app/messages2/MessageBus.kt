/*
 * Posts messages into an unbounded channel and exposes them as a flow.
 */
package app.messages2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class MessageBus {

    private val messageChannel = Channel<MessageKind>(Channel.UNLIMITED)
    /**
     * Each message is delivered to only one collector of this flow.
     */
    val messageFlow: Flow<MessageKind> = messageChannel.receiveAsFlow()

    fun post(message: MessageKind) {
        messageChannel.trySend(message)
    }
}
