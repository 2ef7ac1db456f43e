/*
 * Events a search reports: pause and stop carry found items; resume carries nothing.
 */
package cyrilio

import find.FindItem

sealed interface BraleNorEvent {
    data class OnSearchPaused(val foundItems: Set<FindItem>) : BraleNorEvent

    object OnSearchResumed : BraleNorEvent

    data class OnSearchStopped(val foundItems: Set<FindItem>) : BraleNorEvent
}
