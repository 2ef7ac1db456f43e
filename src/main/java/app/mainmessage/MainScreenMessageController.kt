/*
 * Thin wrapper over a message bus that exposes its message flow to collectors and forwards posted
 * messages to it unchanged.
 */
package app.mainmessage

import app.messages2.MessageBus
import app.messages2.MessageKind
import kotlinx.coroutines.flow.Flow

class MainScreenMessageController(private val mainScreenMessageRepository: MessageBus) {

    val messages: Flow<MessageKind>
        get() = mainScreenMessageRepository.messageFlow

    fun sendMessage(message: MessageKind) {
        mainScreenMessageRepository.post(message)
    }
}
