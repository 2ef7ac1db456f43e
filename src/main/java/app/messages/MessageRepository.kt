/*
 * Contract for obtaining the flow of ConfigResult values mapped from incoming messages.
 */
package app.messages

import pelnoto.model.ConfigResult
import kotlinx.coroutines.flow.Flow

interface MessageRepository {
    fun getMessages(): Flow<ConfigResult>
}
