/*
 * Runs input callbacks behind an optional validator; an accepted callback is followed by an
 * optional monitor event and a text-extraction request. Labels enter through their first code
 * point.
 */
package co.quavinia.syremex.core.keyboard

import co.quavinia.syremex.core.bus.EventBus
import co.quavinia.syremex.core.bus.events.MonitorEvent

class InputDispatcher internal constructor(
    val eventBus: EventBus,
    val monitor: ExtractedTextMonitor
) {

    var validator: InputValidator? = null
    var monitoring: Boolean = false

    fun dispatchInput(text: String, codePoint: Int, groupId: Long, timestamp: Long, call: () -> Unit) {
        // A missing validator yields null, which is not false, so the input passes; only an
        // explicit false skips the callback, the event and the extraction.
        if (validator?.validateInput(text, codePoint) != false) {
            call()
            if (monitoring) {
                eventBus.monitor.publish(MonitorEvent.Input(text, codePoint, groupId, timestamp))
            }
            monitor.scheduleExtraction()
        }
    }

    fun dispatchLabel(label: String, groupId: Long, timestamp: Long, callback: () -> Unit) {
        // Without a validator or monitoring there is nothing to check, so run the callback directly
        if ((validator == null && !monitoring) || label.isEmpty()) {
            callback()
            monitor.scheduleExtraction()
        } else {
            // Empty labels take the branch above, since codePointAt at index 0 of an empty string
            // would throw.
            val codePoint = Character.codePointAt(label, 0)
            dispatchInput(label, codePoint, groupId, timestamp, callback)
        }
    }

}
