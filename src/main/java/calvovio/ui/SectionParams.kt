package calvovio.ui

import barcodelist.BarcodeListItem

/**
 * Parameters for a section to be displayed in the scanned items list.
 *
 * @param showInitialDivider Whether to show an initial divider before this section.
 * @param headerText The text to display in the section header.
 * @param isCollapsible Whether the section can be collapsed/expanded by the user.
 * @param isCollapsed Whether the section is currently collapsed.
 * @param showClearButton Whether to show a clear button in the section header.
 * @param items The list of items to display in this section.
 */
internal data class SectionParams(
    val showInitialDivider: Boolean,
    val headerText: String,
    val isCollapsible: Boolean,
    val isCollapsed: Boolean,
    val showClearButton: Boolean,
    val items: List<BarcodeListItem>,
)
