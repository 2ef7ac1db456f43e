/*
 * Renders barcode sections as one lazily composed, scrolling list, where each section adds a
 * header item and, unless collapsed, one row per scanned item. ScannedList holds a collapsed flag
 * per section and hands it to addSection through SectionParams. Toggling replaces the whole flag
 * list, so the state changes and the list recomposes.
 */
package calvovio.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import designsystem.OverviewColors
import designsystem.OverviewDimens
import barcodelist.ListSection

@Composable
fun ScannedList(sections: List<ListSection>, modifier: Modifier = Modifier,
                showInitialDivider: Boolean = false, showClearButton: Boolean = false,
                onClear: () -> Unit = {}) {
    val listState = rememberLazyListState()
    // Keyed on sections.size, so a change in section count resets every flag to expanded; the same
    // count keeps the saved flags even if the sections differ. For example, 3 sections start as
    // [false, false, false].
    val selectedSections = rememberSaveable(sections.size) { mutableStateOf(List(sections.size) { false }) }
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = OverviewDimens.innerSpacing())
            .semantics { contentDescription = "ScannedList" },
        state = listState
    ) {
        // The first section is never collapsible, and the initial divider can only appear above
        // it. Toggling does nothing for the first section.
        sections.forEachIndexed { index, section ->
            addSection(
                SectionParams(
                    isCollapsible = index != 0, headerText = section.header, showClearButton = showClearButton,
                    isCollapsed = selectedSections.value[index], showInitialDivider = showInitialDivider && (index == 0),
                    items = section.items
                ),
                {
                    // Flip the collapsed state of this section only
                    if (index != 0) {
                        // Example: with flags [false, false, false], toggling index 2 gives
                        // [false, false, true], which hides that section's rows on the next
                        // composition.
                        selectedSections.value = selectedSections.value.mapIndexed { subIndex, value ->
                            if (subIndex == index) !value else value
                        }
                    }
                },
                onClear
            )
        }
    }
}

private fun LazyListScope.addSection(params: SectionParams, onToggle: () -> Unit, onClear: () -> Unit) {
    // The optional initial divider, the header and its separator form a single lazy item, so they
    // scroll as one unit.
    item {
        if (params.showInitialDivider) {
            HorizontalDivider(thickness = OverviewDimens.dividerThickness(), color = OverviewColors.initialDivider())
        }
        // The header gets a no-op clear callback unless showClearButton is set.
        SectionHeader(params.headerText, params.isCollapsible, params.isCollapsed, params.showClearButton,
            onToggle, if (params.showClearButton) onClear else {{}})
        HorizontalDivider(thickness = OverviewDimens.itemSeparatorThickness(), color = Color.LightGray)
    }
    // A collapsed section emits only its header item, and its rows are not composed.
    if (!params.isCollapsed) {
        // Each row puts the quantity in the trailing slot of ScannedListItem and ends with its own
        // divider, including the last row of a section.
        items(params.items) { item ->
            ScannedListItem(item) { QuantityText(item.quantity) }
            HorizontalDivider(thickness = OverviewDimens.dividerThickness(), color = OverviewColors.itemDivider())
        }
    }
}
