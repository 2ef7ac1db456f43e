package app.usecases

import app.loadlist.LoadListView
import itemsfound.ItemsFoundRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The session's list as the items screen shows it: every item to find, split into those still
 * missing and those found.
 */
class ItemsUseCase(
    private val loadListView: LoadListView,
    private val itemsFoundRepository: ItemsFoundRepository,
) {
    data class Items(
        val listName: String,
        val itemsToFind: List<String>,
        val missingItems: List<String>,
        val foundItems: List<String>,
    )

    fun observeItems(): Flow<Items> =
        combine(loadListView.state, itemsFoundRepository.observeItems()) { list, found ->
            Items(
                listName = list.listName.orEmpty(),
                itemsToFind = list.items,
                missingItems = list.items.filter { it !in found },
                foundItems = list.items.filter { it in found },
            )
        }
}
