/*
 * Display contract for a load list: its name, part flags and items, plus an observable state.
 */
package app.loadlist

import kotlinx.coroutines.flow.StateFlow

interface LoadListView {

    fun showListName(listName: String)

    fun showParts(parts: List<Boolean>)

    val state: StateFlow<LoadListState>

    fun showItems(items: Collection<String>)
}
