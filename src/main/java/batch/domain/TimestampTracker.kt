package batch.domain

import kotlinx.coroutines.flow.StateFlow

interface TimestampTracker {
    /**
     * @return the time recorded by the last call to [updateTimestamp]
     */
    fun getTimestamp(): StateFlow<Long>

    /**
     * Sets the timestamp that getTimestamp reports to the current time.
     */
    fun updateTimestamp()
}
