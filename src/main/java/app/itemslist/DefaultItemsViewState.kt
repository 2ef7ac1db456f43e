package app.itemslist

import kd.a0_2

internal object DefaultItemsViewState {

    /**
     * Shown until the first emission from the items flow. With every flag false, no buttons or
     * sections appear before then.
     */
    val default =
        ItemsViewState(
            listName = "",
            itemsToFind = a0_2.d(),
            missingItems = a0_2.d(),
            foundItems = a0_2.d(),
            showStartSearchButton = false,
            showAddMoreButton = false,
            showResumeSearchButton = false,
            showFinishSessionButton = false,
            showMissingAndFoundSections = false,
        )
}
