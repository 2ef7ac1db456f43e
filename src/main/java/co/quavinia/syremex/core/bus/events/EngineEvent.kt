/*
 * Closed set of engine events, so a `when` over EngineEvent can cover every case without an else
 * branch.
 */
package co.quavinia.syremex.core.bus.events

sealed class EngineEvent {
    /**
     * languageCode may be null, and each other field is a separate Int count for its own category.
     */
    data class ReportAnalytics(
        val languageCode: String?,
        val none: Int,
        val missingSpace: Int,
        val missTypedSpace: Int,
        val eliminated: Int,
        val transposition: Int,
        val missingTaps: Int,
        val others: Int
    ) : EngineEvent()
    data class MessageReceived(val message: String) : EngineEvent()
}
