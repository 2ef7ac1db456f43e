/*
 * Turns a flow of MessageData into ConfigResult values by passing each collected item through
 * MessageMapper via a MessageCollector.
 */
package app.messages

import pelnoto.messages.MessageData
import pelnoto.messages.MessageMapper
import pelnoto.model.ConfigResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageFlow(
    private val messageFlow: Flow<MessageData>,
    private val mapper: MessageMapper
) : Flow<ConfigResult?> {

    override suspend fun collect(
        collector: FlowCollector<ConfigResult?>
    ) {
        // Each downstream collect call starts its own collection of the upstream flow, with a
        // fresh MessageCollector.
        messageFlow.collect(
            collector = MessageCollector(
                collector = collector,
                mapper = mapper
            )
        )
    }
}
