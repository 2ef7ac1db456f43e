/*
 * Contract for turning a MessageData into a ConfigResult, or null.
 */
package pelnoto.messages

import pelnoto.model.ConfigResult

interface MessageMapper {
    fun convert(data: MessageData): ConfigResult?
}
