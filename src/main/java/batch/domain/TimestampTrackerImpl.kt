/*
 * Stores the current uptime in milliseconds in a state flow on each update; the value is 0 until
 * the first update.
 */
package batch.domain

import app.inject.UptimeProvider
import kotlinx.coroutines.flow.MutableStateFlow

internal class TimestampTrackerImpl(private val timeProvider: UptimeProvider) : TimestampTracker {
    private val timestamp = MutableStateFlow(0L)

    override fun updateTimestamp() {
        getTimestamp().value = timeProvider.uptimeMillis()
    }

    override fun getTimestamp(): MutableStateFlow<Long> = timestamp
}
