/*
 * Sends scan signals to collectors without suspending. An emit is dropped when there is no
 * collector or when the one-slot buffer is full.
 */
package app.scan.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ScanEventBus {
    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun emit() {
        events.tryEmit(Unit)
    }

    fun getEvents(): Flow<Unit> {
        return events
    }
}
