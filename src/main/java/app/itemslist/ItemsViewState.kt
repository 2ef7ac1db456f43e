/*
 * Immutable snapshot that the items screen renders: the list name, three item collections, and
 * flags choosing which buttons and sections appear.
 */
package app.itemslist

import scan.barcode2.BarcodeData

internal data class ItemsViewState(
    val listName: String,
    val itemsToFind: Collection<BarcodeData>,
    val missingItems: Collection<BarcodeData>,
    val foundItems: Collection<BarcodeData>,
    val showStartSearchButton: Boolean,
    val showAddMoreButton: Boolean,
    val showResumeSearchButton: Boolean,
    val showFinishSessionButton: Boolean,
    val showMissingAndFoundSections: Boolean,
)
