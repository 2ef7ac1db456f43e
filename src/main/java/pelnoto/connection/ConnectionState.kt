/*
 * Lists connection lifecycle states; Error alone carries data, the throwable behind the failure.
 */
package pelnoto.connection

sealed interface ConnectionState {
    object Idle : ConnectionState
    object Connecting : ConnectionState
    object Reconnecting : ConnectionState
    object Connected : ConnectionState
    object Disconnected : ConnectionState
    data class Error(
        val reason: Throwable,
    ) : ConnectionState
}
