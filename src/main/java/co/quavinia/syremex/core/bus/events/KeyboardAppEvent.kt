/*
 * Wraps four kinds of SearchTarget event, each paired with a CloseScannerUseCase as its context,
 * in one sealed hierarchy that consumers can branch on exhaustively.
 */
package co.quavinia.syremex.core.bus.events

import appevents.CloseScannerUseCase
import appevents.SearchTarget

sealed class KeyboardAppEvent {
    /**
     * Each subclass accepts only its matching SearchTarget event type, so a Usage cannot hold a
     * metrics event.
     */
    data class Usage(
        val event: SearchTarget.UsageEvent,
        val eventContext: CloseScannerUseCase
    ) : KeyboardAppEvent()

    data class Activity(
        val event: SearchTarget.ActivityEvent,
        val eventContext: CloseScannerUseCase
    ) : KeyboardAppEvent()

    data class Analytics(
        val event: SearchTarget.AnalyticsEvent,
        val eventContext: CloseScannerUseCase,
    ) : KeyboardAppEvent()

    data class Metrics(
        val event: SearchTarget.MetricsEvent,
        val eventContext: CloseScannerUseCase,
    ) : KeyboardAppEvent()
}
