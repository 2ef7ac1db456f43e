/*
 * Pairs an event name with its raw message text for mappers.
 */
package pelnoto.messages

data class MessageData(val event: String, val plainMessage: String)
