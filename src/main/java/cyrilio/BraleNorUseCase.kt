/*
 * Configures the store's finder from settings, a transformer and the load list, then turns its
 * event stream into saved item names and an analytics count. configure must be called from a
 * coroutine. The event handling runs only while the flow returned by observeEvents is collected.
 * Paused and stopped events both publish their items, and a resumed event is ignored.
 */
package cyrilio

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import bralenor.BraleNorSettingsProvider
import bralenor.FindResultsStore
import app.loadlist.LoadListView
import find.FindItem
import find.FindTarget
import find.Finder
import itemsfound.ItemsFoundRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class BraleNorUseCase(
    private val analytics: EventHandler,
    private val braleNorRepository: FindResultsStore,
    private val braleNorSettingsProvider: BraleNorSettingsProvider,
    private val itemsFoundRepository: ItemsFoundRepository,

    private val loadListRepository: LoadListView,
    private val braleNorTransformerRepository: BraleNorResultLoader
) {
    /**
     * Each step reads the store's finder property through createSession. Items come from the load
     * list's current value, each wrapped with a null second argument, and the set drops
     * duplicates.
     */
    suspend fun configure() {
        createSession().applySettings(braleNorSettingsProvider.getBraleNorSettings())
        createSession().setTransformer(braleNorTransformerRepository.fetchResult())
        createSession().setItems(
            loadListRepository.state.value.items.map { FindItem(FindTarget(it), null) }.toSet()
        )
    }

    fun observeEvents(): Flow<BraleNorEvent> {
        return braleNorRepository.getEvents().onEach(::handleEvent)
    }

    private fun handleEvent(event: BraleNorEvent) {
        when (event) {
            is BraleNorEvent.OnSearchPaused -> {
                publishFoundItems(event.foundItems)
            }

            is BraleNorEvent.OnSearchResumed -> Unit

            is BraleNorEvent.OnSearchStopped -> {
                publishFoundItems(event.foundItems)
            }
        }
    }

    /**
     * Saves the target data strings and logs the set's size. An empty set still saves an empty
     * list and logs a count of zero.
     */
    private fun publishFoundItems(foundItems: Set<FindItem>) {
        itemsFoundRepository.saveItems(toItemNames(foundItems))

        analytics.handleEvent(
            AppEvent.BarcodeScanned(
                count = foundItems.size,
                origin = AppEvent.ScanOrigin.JalsaRel,
                trigger = AppEvent.ScanTrigger.SHUTTER,
                barcodeApi = AppEvent.BarcodeApi.Find
            )
        )
    }

    private fun createSession(): Finder {
        return braleNorRepository.finder
    }

    private fun toItemNames(foundItems: Set<FindItem>): List<String> {
        return foundItems.map { it.target.data }
    }
}
