package itemsfound

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The names of the items found in the current find session; each save adds to what was found
 * before, so a resumed search keeps the earlier finds.
 */
class ItemsFoundRepository {
    private val items = MutableStateFlow<Set<String>>(emptySet())

    fun saveItems(names: List<String>) {
        items.update { it + names }
    }

    fun observeItems(): StateFlow<Set<String>> = items.asStateFlow()

    fun clear() {
        items.value = emptySet()
    }
}
