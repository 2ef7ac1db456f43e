package app.loadlist

import Re.Q_2

interface LoadListView {

    fun showListName(listName: String)

    fun showParts(parts: List<Boolean>)

    val state: Q_2<LoadListState>

    /**
     * Accepting a Collection means callers need not supply items in any particular order.
     */
    fun showItems(items: Collection<String>)
}
