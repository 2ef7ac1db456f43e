/*
 * Exposes one lazily created shared EventSink with a synchronized recordEvent.
 */
package telemetry

class EventSink {

    @Synchronized
    fun recordEvent(event: Event): Boolean {
        return false
    }

    companion object {

        val instance: EventSink by lazy { EventSink() }
    }
}
