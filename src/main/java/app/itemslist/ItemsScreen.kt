/*
 * Draws the items screen from a StateFlow of ItemsViewState and sends button taps back as UiInput
 * values on a MutableSharedFlow. itemsScreen collects the state and fills a ConstraintLayout from
 * top to bottom: an action bar, the list info, one scrolling list and a block of buttons. A flag
 * in the state picks the list: either a plain list of items to find, or two collapsible sections
 * of missing and found items. The smaller composables only read their arguments. The only local UI
 * state is each list's scroll position and the two collapsed flags.
 */
package app.itemslist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.R
import scan.barcode2.BarcodeData
import app.composeui.PrimaryButton
import app.composeui.SecondaryButton
import app.common.ITEM_HEIGHT
import app.section.sectionHeader
import app.theme.ACTION_BAR_HEIGHT
import app.theme.BACKGROUND_COLOR
import app.theme.CONTROLS_ELEVATION
import app.theme.CONTROLS_PADDING
import app.theme.DIVIDER_COLOR
import app.theme.DIVIDER_THICKNESS
import app.theme.ITEM_TEXT_COLOR
import app.theme.ITEM_TEXT_SIZE
import app.theme.LIST_INFO_TOP_SPACING
import app.theme.PRIMARY_COLOR
import app.theme.SECONDARY_TEXT_COLOR
import app.theme.SHADOW_COLOR
import app.theme.SHADOW_HEIGHT
import app.theme.SMALL_TEXT_SIZE
import app.theme.SPACING
import app.theme.TITLE_TEXT_SIZE
import app.theme.VERTICAL_PADDING
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Recomposes whenever itemsViewStateFlow emits. Taps never change the state here; they only go out
 * on itemsViewActionFlow, and any new state has to come back through the StateFlow.
 */
@Composable
internal fun itemsScreen(
    itemsViewStateFlow: StateFlow<ItemsViewState>,
    itemsViewActionFlow: MutableSharedFlow<UiInput>
) {
    // collectAsState starts from the StateFlow's current value, so the first frame already has
    // real data and never shows a default.
    val state by itemsViewStateFlow.collectAsState()

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // Five refs are created, but each composition uses only one of missingAndFoundRef and
        // itemsToFindRef, depending on showMissingAndFoundSections.
        val (actionBarRef, listInfoRef, missingAndFoundRef, itemsToFindRef, controlsRef) = createRefs()
        // A local copy means the whole layout below reads one snapshot of the delegated state,
        // instead of calling the delegate's getValue on every property access.
        val currentState = state

        listInfo(
            text = currentState.listName,
            count = currentState.itemsToFind.size,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(listInfoRef) {
                    // The list info hangs below the action bar even though the action bar is
                    // emitted last; constraints, not call order, decide where things sit.
                    top.linkTo(actionBarRef.bottom)
                }
        )

        // Exactly one of the two list composables is emitted. Its scroll state comes from
        // rememberLazyListState inside that composable, so switching branches drops it and the new
        // list starts at the top.
        if (currentState.showMissingAndFoundSections) {
            missingAndFoundList(
                itemsToFind = currentState.itemsToFind.toList(),
                missingItems = currentState.missingItems.toList(),
                foundItems = currentState.foundItems.toList(),
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(missingAndFoundRef) {
                        top.linkTo(listInfoRef.bottom)
                        bottom.linkTo(controlsRef.top)
                        // fillToConstraints makes the list exactly as tall as the gap between the
                        // list info and the controls, so it scrolls inside that gap rather than
                        // growing past the buttons.
                        height = Dimension.fillToConstraints
                    }
            )
        } else {
            // The same vertical constraints as the sectioned branch, so both list variants fill
            // the same space.
            itemsToFindList(
                items = currentState.itemsToFind.toList(),
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(itemsToFindRef) {
                        top.linkTo(listInfoRef.bottom)
                        bottom.linkTo(controlsRef.top)
                        height = Dimension.fillToConstraints
                    }
            )
        }

        // Each callback uses tryEmit, which does not suspend, so it can run directly from a click
        // lambda outside any coroutine.
        controls(
            parameters = ControlsParameters(
                showStartSearchButton = currentState.showStartSearchButton,
                showAddMoreButton = currentState.showAddMoreButton,
                showResumeSearchButton = currentState.showResumeSearchButton,
                showFinishSessionButton = currentState.showFinishSessionButton,
                onStartSearch = { itemsViewActionFlow.tryEmit(UiInput.StartSearch) },
                onAddMoreToList = { itemsViewActionFlow.tryEmit(UiInput.AddMoreToList) },
                onResumeSearch = { itemsViewActionFlow.tryEmit(UiInput.ResumeSearch) },
                onFinishSession = { itemsViewActionFlow.tryEmit(UiInput.FinishSession) },
                modifier = Modifier
                    .shadow(CONTROLS_ELEVATION)
                    .fillMaxWidth()
                    .constrainAs(controlsRef) {
                        // Only the bottom edge is pinned, so the controls block is as tall as the
                        // buttons it shows.
                        bottom.linkTo(parent.bottom)
                    }
            )
        )

        // In Compose, later children draw over earlier ones, so the action bar is drawn above
        // everything else in this layout.
        actionBar(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(actionBarRef) {
                    top.linkTo(parent.top)
                }
        )
    }
}

@Composable
private fun actionBar(modifier: Modifier = Modifier) {
    // Fixed height with the title centred; the text uses the background colour so it contrasts
    // with the primary-colour bar.
    Box(
        modifier = modifier
            .height(ACTION_BAR_HEIGHT)
            .background(PRIMARY_COLOR)
    ) {
        Text(
            text = stringResource(R.string.items_title),
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = BACKGROUND_COLOR,
                fontSize = TITLE_TEXT_SIZE,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

@Composable
private fun listTitle(
    text: String,
    modifier: Modifier = Modifier
) {
    // The caller decides the alignment through modifier; this composable only adds padding, a
    // fixed semantics description and the title style.
    Text(
        text = text,
        modifier = modifier
            .padding(horizontal = SPACING, vertical = VERTICAL_PADDING)
            .semantics { contentDescription = "ListTitle" },
        style = TextStyle(
            color = PRIMARY_COLOR,
            fontSize = TITLE_TEXT_SIZE,
            fontWeight = FontWeight.SemiBold
        )
    )
}

/**
 * Builds two sections in one LazyColumn: missing items first, then found items. Each section has
 * its own collapsed flag that its header toggles.
 */
@Composable
private fun missingAndFoundList(
    itemsToFind: List<BarcodeData>,
    missingItems: List<BarcodeData>,
    foundItems: List<BarcodeData>,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()
    // The section size and the total to find are passed as format arguments; for example, with 10
    // to find and 3 missing, the missing title gets 3 and 10.
    val missingTitle = stringResource(
        R.string.missing_items_title,
        missingItems.size, itemsToFind.size
    )
    val foundTitle = stringResource(
        R.string.found_items_title,
        foundItems.size, itemsToFind.size
    )
    // Both sections start open and keep their state across configuration changes through the saved
    // instance state.
    val missingCollapsed = rememberSaveable { mutableStateOf(false) }
    val foundCollapsed = rememberSaveable { mutableStateOf(false) }

    LazyColumn(
        modifier = modifier
            .background(BACKGROUND_COLOR)
            .semantics { contentDescription = "MissingAndFoundList" },
        state = listState
    ) {
        // found = false, so rows in this section never show the found icon.
        missingAndFoundSection(
            title = missingTitle,
            collapsed = missingCollapsed.value,
            items = missingItems,
            found = false
        ) {
            // Flipping the saved flag recomposes this list, and missingAndFoundSection then adds
            // or drops the rows below the header.
            missingCollapsed.value = !missingCollapsed.value
        }
        missingAndFoundSection(
            title = foundTitle,
            collapsed = foundCollapsed.value,
            items = foundItems,
            found = true
        ) {
            foundCollapsed.value = !foundCollapsed.value
        }
    }
}

/**
 * Adds one lazy item for the header and divider, then one lazy item per row. The header item is
 * always added, so an empty section still shows its title and toggle.
 */
private fun LazyListScope.missingAndFoundSection(
    title: String,
    collapsed: Boolean,
    items: List<BarcodeData>,
    found: Boolean,
    onToggle: () -> Unit
) {
    item {
        // enabled is always true here, so both headers can always be toggled, even when their
        // section has no items.
        sectionHeader(
            title = title,
            enabled = true,
            collapsed = collapsed,
            onToggle = onToggle
        )
        HorizontalDivider(
            thickness = DIVIDER_THICKNESS,
            color = DIVIDER_COLOR
        )
    }

    // The rows are listed while the section is not collapsed.
    if (!collapsed) {
        // Rows are addressed by index into items. The item called inside is the row composable in
        // this file, as the named arguments data and itemFound show.
        items(items.size) { index ->
            item(
                data = items[index],
                itemFound = found
            )
        }
    }
}

@Composable
private fun itemsToFindList(
    items: List<BarcodeData>,
    modifier: Modifier = Modifier
) {
    // Scroll position is remembered only for as long as this branch stays in the composition.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier.background(BACKGROUND_COLOR),
        state = listState
    ) {
        items(items.size) { index ->
            item(
                data = items[index],
                itemFound = false
            )
        }
    }
}

/**
 * One row: the barcode text and an optional symbology name stacked on the left, and a found icon
 * on the right when itemFound is true. defaultMinSize keeps a row with one line of text at least
 * ITEM_HEIGHT tall.
 */
@Composable
private fun item(data: BarcodeData, itemFound: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = ITEM_HEIGHT)
            .background(BACKGROUND_COLOR)
            .padding(horizontal = SPACING, vertical = VERTICAL_PADDING)
            .semantics { contentDescription = "Item" },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // SHADOW_HEIGHT is used as the gap between the two text lines.
        Column(
            verticalArrangement = Arrangement.spacedBy(SHADOW_HEIGHT, Alignment.CenterVertically)
        ) {
            Text(
                text = data.data,
                modifier = Modifier.semantics { contentDescription = "ItemData" },
                style = TextStyle(
                    color = ITEM_TEXT_COLOR,
                    fontSize = ITEM_TEXT_SIZE,
                    fontWeight = FontWeight.SemiBold
                )
            )
            
            // When symbologyName is null, no second line is drawn, and the row shrinks toward its
            // minimum height.
            data.symbologyName?.let { symbologyName ->
                Text(
                    text = symbologyName,
                    modifier = Modifier.semantics { 
                        contentDescription = "ItemSymbologyName"
                    },
                    style = TextStyle(
                        color = SECONDARY_TEXT_COLOR,
                        fontSize = SMALL_TEXT_SIZE
                    )
                )
            }
        }

        if (itemFound) {
            // Color.Unspecified leaves the drawable's own colours untouched instead of tinting it.
            // SpaceBetween on the row pushes the icon to the far end.
            Icon(
                painter = painterResource(R.drawable.ic_item_found),
                contentDescription = "ItemFound",
                tint = Color.Unspecified
            )
        }
    }
}

@Composable
private fun controls(parameters: ControlsParameters) {
    // Each flag is checked on its own, so any mix of the four buttons can appear, in this fixed
    // order. With all flags false, only the padded background strip remains.
    Column(
        modifier = parameters.modifier
            .background(BACKGROUND_COLOR)
            .padding(CONTROLS_PADDING)
    ) {
        if (parameters.showStartSearchButton) {
            startSearchButton(parameters.onStartSearch)
        }

        if (parameters.showAddMoreButton) {
            addMoreButton(parameters.onAddMoreToList)
        }

        if (parameters.showResumeSearchButton) {
            resumeSearchButton(parameters.onResumeSearch)
        }

        if (parameters.showFinishSessionButton) {
            finishSessionButton(parameters.onFinishSession)
        }
    }
}

@Composable
private fun startSearchButton(onClick: () -> Unit) {
    SecondaryButton(
        onClick = onClick,
        text = stringResource(R.string.start_search),
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
private fun addMoreButton(onClick: () -> Unit) {
    // Primary buttons add top padding and secondary ones do not, so a primary button placed after
    // a secondary one gets a gap between them.
    PrimaryButton(
        onClick = onClick,
        text = stringResource(R.string.add_more),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = SPACING)
    )
}

@Composable
private fun resumeSearchButton(onClick: () -> Unit) {
    SecondaryButton(
        onClick = onClick,
        text = stringResource(R.string.resume_search),
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
private fun finishSessionButton(onClick: () -> Unit) {
    PrimaryButton(
        onClick = onClick,
        text = stringResource(R.string.finish_session),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = SPACING)
    )
}

@Composable
fun bottomShadow() {
    // Public and without a modifier parameter, so it always spans the full width. The gradient
    // runs from SHADOW_COLOR at its top edge to transparent at its bottom edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(SHADOW_HEIGHT)
            .background(
                Brush.verticalGradient(
                    listOf(SHADOW_COLOR, Color.Transparent)
                )
            )
    )
}

/**
 * Shows the optional list name, a plural-aware item count and a shadow strip. The shadow is the
 * last child, so it sits on the boundary above the scrolling list.
 */
@Composable
private fun listInfo(
    text: String,
    count: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.background(BACKGROUND_COLOR)
    ) {
        Spacer(modifier = Modifier.size(LIST_INFO_TOP_SPACING))

        // A blank list name leaves out the title entirely; the spacer and the count are still
        // drawn.
        if (text.isNotBlank()) {
            listTitle(
                text = text,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }

        // getQuantityString picks the plural form for count, and count is passed a second time as
        // the format argument, so 0, 1 and 5 can each read correctly in the current locale.
        Text(
            text = LocalContext.current.resources.getQuantityString(R.plurals.items_count, count, count),
            modifier = Modifier
                .padding(horizontal = SPACING, vertical = VERTICAL_PADDING)
                .semantics { contentDescription = "ListInfo" },
            style = TextStyle(
                color = PRIMARY_COLOR,
                fontSize = SMALL_TEXT_SIZE,
                fontWeight = FontWeight.SemiBold
            )
        )
        
        bottomShadow()
    }
}
