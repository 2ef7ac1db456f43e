/*
 * Supplies the blank starting value for the items screen's state.
 */
package app.itemslist

internal object DefaultItemsViewState {

    /**
     * Blank list name, empty collections and every flag false, so nothing shows until real data
     * arrives; ItemsViewModel passes this as its initial state.
     */
    val default =
        ItemsViewState(
            listName = "",
            itemsToFind = emptyList(),
            missingItems = emptyList(),
            foundItems = emptyList(),
            showStartSearchButton = false,
            showAddMoreButton = false,
            showResumeSearchButton = false,
            showFinishSessionButton = false,
            showMissingAndFoundSections = false,
        )
}
