package search

import app.loadlist.LoadListView

/**
 * Puts a list from a find link into the session; a blank entry of the link's data is no item.
 */
class SearchAndFindUseCase(private val loadListView: LoadListView) : CheckItems {

    fun handleDeepLink(list: CloseScannerUseCase) {
        list.listName?.let(loadListView::showListName)
        loadListView.showItems(list.asinList.filter { it.isNotBlank() })
    }

    override fun hasItems(): Boolean = loadListView.state.value.items.isNotEmpty()
}
