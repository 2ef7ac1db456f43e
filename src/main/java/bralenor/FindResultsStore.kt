/*
 * Owns a lazily created barcode finder and republishes its search resumed, paused and stopped
 * callbacks as events on a shared flow.
 */
package bralenor

import cyrilio.BraleNorEvent
import find.AppListener
import find.BarcodeFinder
import find.FoundItem
import find.SearchListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class FindResultsStore {

    /**
     * With no replay and one extra buffer slot, tryEmit never suspends. Events sent with no
     * collector, or when the buffer is full, are dropped.
     */
    private val events = MutableSharedFlow<BraleNorEvent>(extraBufferCapacity = 1)

    private val listener: SearchListener = object : SearchListener {
        override fun onSearchResumed() {
            super.onSearchResumed()
            events.tryEmit(BraleNorEvent.OnSearchResumed)
        }

        override fun onSearchPaused(foundItems: Set<FoundItem>) {
            super.onSearchPaused(foundItems)
            events.tryEmit(BraleNorEvent.OnSearchPaused(foundItems))
        }

        override fun onSearchStopped(foundItems: Set<FoundItem>) {
            super.onSearchStopped(foundItems)
            events.tryEmit(BraleNorEvent.OnSearchStopped(foundItems))
        }
    }

    /**
     * The listener is registered once, on first access, so no events arrive before finder is read.
     */
    val finder: BarcodeFinder by lazy {
        BarcodeFinder(AppListener()).apply {
            addListener(listener)
        }
    }

    fun getEvents(): Flow<BraleNorEvent> {
        return events
    }
}
