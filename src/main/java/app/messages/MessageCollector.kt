package app.messages

import pelnoto.messages.MessageData
import pelnoto.messages.MessageMapper
import pelnoto.model.ConfigResult
import kotlinx.coroutines.flow.FlowCollector

class MessageCollector(
    private val collector: FlowCollector<ConfigResult?>,
    private val mapper: MessageMapper
) : FlowCollector<MessageData> {

    /**
     * Each incoming value yields exactly one downstream emission, null when the mapper produced
     * nothing.
     */
    override suspend fun emit(value: MessageData) {
        collector.emit(value = mapper.convert(data = value))
    }
}
