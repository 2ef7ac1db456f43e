package sessionscope

import app.loadlist.LoadListState
import app.loadlist.LoadListView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The list being loaded in this scope: its name, which parts arrived and the items they carried.
 */
class ScopedSession : LoadListView {
    private val mutableState = MutableStateFlow(LoadListState(listName = null, parts = null, items = emptyList()))

    override val state: StateFlow<LoadListState> = mutableState.asStateFlow()

    override fun showListName(listName: String) {
        mutableState.update { it.copy(listName = listName) }
    }

    override fun showParts(parts: List<Boolean>) {
        mutableState.update { it.copy(parts = parts) }
    }

    override fun showItems(items: Collection<String>) {
        mutableState.update { it.copy(items = it.items + items) }
    }
}
