/*
 * Session lifecycle events, each keyed by sessionId: start, end, the session's JSON content, and
 * the path where it was stored.
 */
package co.quavinia.syremex.core.bus.events

sealed class GenericDataEvent {
    data class SessionStarted(val sessionId: String) : GenericDataEvent()
    data class SessionEnded(val sessionId: String) : GenericDataEvent()

    data class Session(
        val json: String,
        val sessionId: String
    ) : GenericDataEvent()

    data class SessionStored(
        val path: String,
        val sessionId: String
    ) : GenericDataEvent()
}
