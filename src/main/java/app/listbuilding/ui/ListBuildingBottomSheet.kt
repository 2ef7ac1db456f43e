/*
 * Shows a bottom sheet with the scanned barcode items, a counter with their total quantity, a
 * swipeable list of items and two action buttons. Data flows down: the caller's list of
 * BarcodeListItem feeds both the summed counter and the lazy list. User actions flow back up as
 * ScanUiEvent values through one ScanUiListener: swiping a row away sends ItemSelected, the
 * quantity editor sends QuantityChanged, and the two buttons send ScanDismissed and ScanRejected.
 * The focused flag decides whether rows show editable quantity controls or a read-only quantity,
 * and the sheet value is used only to scroll the list back to its top.
 */
package app.listbuilding.ui

import android.text.TextUtils
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.components.BottomOverlay
import app.composeui.PrimaryButton
import app.composeui.SecondaryButton
import app.components.SheetTitle
import app.dimens.CounterTopPadding
import strings.OverviewStrings
import app.scan.ScanUiEvent
import app.scan.ScanUiListener
import app.theme.ContentColor
import app.theme.DividerThickness
import app.theme.LabelFontSize
import app.theme.LargeSpacing
import app.theme.MediumSpacing
import app.theme.OutlineColor
import app.theme.QuantityControlSpacing
import app.theme.QuantityFontSize
import app.theme.QuantityLineHeight
import app.theme.SheetBackgroundColor
import app.theme.SmallSpacing
import app.theme.SurfaceColor
import barcodelist.BarcodeListItem
import calvovio.ui.ListItemsCounter
import calvovio.ui.ScannedListItem
import java.math.BigInteger
import java.math.BigInteger.ONE
import java.math.BigInteger.ZERO

/**
 * Stacks the title, counter, list and controls top to bottom. It keeps no state of its own, so
 * every change to the list has to arrive through a new state list from the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ListBuildingBottomSheet(
    state: List<BarcodeListItem>,
    bottomSheetValue: SheetValue,
    mainScanUIEventHandler: ScanUiListener,
    focused: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SheetBackgroundColor)
            .defaultMinSize(minHeight = 1.dp),
    ) {
        SheetTitle(
            text = stringResource(id = OverviewStrings.listTitle),
        )
        // Sums the quantities as BigInteger, starting from ZERO, so an empty list shows 0 and
        // large totals cannot overflow. For example, items with quantities 2 and 3 give 5.
        val quantity = state.fold(ZERO) { acc, listItem -> acc.plus(listItem.quantity) }
        ItemsCounter(integer = quantity)
        // The weight makes the list take whatever height the title, counter and controls leave
        // over, so the buttons stay at the bottom of the sheet.
        ScannedItemList(
            list = state,
            bottomSheetValue = bottomSheetValue,
            scanUi = mainScanUIEventHandler,
            focused = focused,
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
        )
        Controls(
            scanUi = mainScanUIEventHandler,
        )
    }
}

/**
 * Puts the action buttons on a padded surface-coloured strip below the list.
 */
@Composable
private fun Controls(
    scanUi: ScanUiListener,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SurfaceColor)
            .padding(LargeSpacing),
    ) {
        KeyboardScanButtons(scanUi)
    }
}

/**
 * Places the primary button above the secondary one. Their paddings (bottom on the first, top on
 * the second) add up to a gap of two SmallSpacing between them.
 */
@Composable
private fun KeyboardScanButtons(
    scanUi: ScanUiListener,
) {
    ResumeScanningButton(scanUi)

    ClearListButtonSecondary(scanUi)
}

/**
 * Despite its label, this button only sends ScanRejected. Clearing the list is left to whoever
 * handles that event.
 */
@Composable
private fun ClearListButtonSecondary(
    scanUi: ScanUiListener,
) {
    SecondaryButton(
        onClick = { scanUi.onUiEvent(ScanUiEvent.ScanRejected) },
        text = stringResource(OverviewStrings.clearList),
        modifier = Modifier
            .padding(top = SmallSpacing)
            .fillMaxWidth(),
    )
}

/**
 * Sends ScanDismissed. Resuming the scan is left to the listener.
 */
@Composable
private fun ResumeScanningButton(
    scanUi: ScanUiListener,
) {
    PrimaryButton(
        onClick = { scanUi.onUiEvent(ScanUiEvent.ScanDismissed) },
        text = stringResource(OverviewStrings.resumeScanning),
        modifier = Modifier
            .padding(bottom = SmallSpacing)
            .fillMaxWidth(),
    )
}

/**
 * Shows the total on a full-width surface-coloured bar, with the counter held to the start edge
 * and vertically centred.
 */
@Composable
private fun ItemsCounter(
    integer: BigInteger,
) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(SurfaceColor)
        .padding(top = CounterTopPadding),
        content = {
            ListItemsCounter(
                itemCount = integer,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(
                        start = MediumSpacing,
                        top = MediumSpacing,
                        bottom = MediumSpacing,
                    ),
            )
        }
    )
}

/**
 * Lists the items in a lazy column with the bottom overlay drawn on top. The sheet value is used
 * only as an effect key here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ScannedItemList(
    list: List<BarcodeListItem>,
    bottomSheetValue: SheetValue,
    scanUi: ScanUiListener,
    focused: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // Remembered so the scroll position survives recomposition and can be reset by the effect
        // below.
        val listState = rememberLazyListState()
        // scroll back to the first item whenever the sheet state changes
        LaunchedEffect(key1 = bottomSheetValue) {
            listState.scrollToItem(0)
        }
        // Each row is keyed by the BarcodeListItem itself, so the list must not hold two equal
        // items. LazyColumn requires keys to be unique.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = DividerThickness,
                ),
            state = listState,
            content = {
                items(
                    list,
                    key = { it },
                    itemContent = {
                        ListItem(
                            it,
                            scanUi,
                            focused,
                        )
                        HorizontalDivider(
                            thickness = DividerThickness,
                            color = SheetBackgroundColor,
                        )
                    },
                )
            },
        )
        // Drawn after the LazyColumn inside the same Box, so it sits over the lowest rows instead
        // of pushing them up.
        BottomOverlay(modifier = Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * Each row keeps its own dismiss state and a dismissed flag. A completed swipe sets the flag, and
 * an effect then turns it into an ItemSelected event for this item.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ListItem(
    item: BarcodeListItem,
    scanUi: ScanUiListener,
    focused: Boolean,
) {
    var dismissed by remember { mutableStateOf(false) }
    // Returns true for every value, so no swipe is ever refused. Only a full dismissal in either
    // direction sets the flag, while a return to Default leaves it alone.
    val dismissState = rememberDismissState(confirmStateChange = {
        if (it == DismissValue.DismissedToEnd || it == DismissValue.DismissedToStart) {
            dismissed = true
        }
        true
    })

    // Swiping a row out is reported as ItemSelected for the swiped item. The listener decides what
    // that selection does.
    val onItemDismissedLambda: (BarcodeListItem) -> Unit = { dismissedItem ->
        scanUi.onUiEvent(ScanUiEvent.ItemSelected(dismissedItem))
    }
    // Wraps the new quantity together with this row's item into a QuantityChanged event.
    val onQuantityEditedLambda: (BigInteger) -> Unit = { newQuantity ->
        scanUi.onUiEvent(ScanUiEvent.QuantityChanged(item, newQuantity))
    }

    // Runs as an effect keyed on the flag, so the dismissal event is sent once after a
    // completed swipe.
    LaunchedEffect(dismissed) {
        // On first composition dismissed is false, so this call sends nothing. It only fires after
        // the flag flips to true.
        dismissIfDelete(dismissed, item, onItemDismissedLambda)
    }

    SwipeableItem(dismissState, item, focused, onQuantityEditedLambda)
}

/**
 * Calls the callback only when delete is true. Any other value does nothing.
 */
private fun dismissIfDelete(delete: Boolean, item: BarcodeListItem, onItemDismissed: (BarcodeListItem) -> Unit) {
    if (delete) {
        onItemDismissed(item)
    }
}

/**
 * Decides what the swipeable row shows. An unfocused item with quantity 1 or less (including 0 or
 * negative) shows the plain item. A larger quantity, or any quantity while focused, shows the
 * quantity variant. For example, unfocused quantity 1 shows the plain row, unfocused quantity 3
 * shows "Qty 3", and when focused any quantity gets the editor.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SwipeableItem(dismissState: DismissState, item: BarcodeListItem, focused: Boolean, onQuantityEdit: (BigInteger) -> Unit) {
    SwipeToDismiss(
        state = dismissState,
        background = { ScannedItemBackground(dismissState) },
        dismissContent = {
            if (!focused && item.quantity.compareTo(ONE) <= 0) {
                ScannedListItem(item = item)
            } else {
                ScannedItemWithQuantity(
                    item = item,
                    focused = focused,
                    onQuantity = onQuantityEdit,
                )
            }
        },
    )
}

/**
 * Shows the item row with either the editable quantity controls (when focused) or a read-only
 * "Qty" label on the same row.
 */
@Composable
private fun ScannedItemWithQuantity(
    item: BarcodeListItem,
    focused: Boolean,
    onQuantity: (BigInteger) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(SurfaceColor),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            ScannedListItem(item = item)
            if (focused) {
                // The plus and minus buttons work from item.quantity, not from the text in the
                // field. With quantity 4 they send 5 or 3. The weight lets the control take the
                // remaining width so its end alignment pushes it to the right.
                ItemQuantityControl(
                    quantity = item.quantity,
                    onIncrement = { onQuantity(item.quantity.plus(ONE)) },
                    onDecrement = { onQuantity(item.quantity - ONE) },
                    onQuantityEdit = onQuantity,
                    modifier = Modifier.weight(1f),
                )
            } else {
                Text(text = "Qty ${item.quantity}",
                    modifier = Modifier
                        .padding(MediumSpacing)
                        .semantics {
                            // Sets the label's accessibility and test description, which replaces
                            // the visible "Qty" text in semantics.
                            contentDescription = "barcodeCount"
                        },
                    style = TextStyle(
                        color = ContentColor,
                        fontSize = LabelFontSize,
                        fontWeight = FontWeight.SemiBold,
                    ),
                )
            }
        },
    )
}

/**
 * Edits the quantity through a text field holding its own copy of the text. A typed value is
 * committed either by the keyboard's Done action or by the field losing focus, and both paths go
 * through applyQuantity.
 */
@Composable
@Suppress("LongMethod")
private fun ItemQuantityControl(quantity: BigInteger, onIncrement: () -> Unit, onDecrement: () -> Unit, onQuantityEdit: (BigInteger) -> Unit, modifier: Modifier = Modifier) {
    val focusManager = LocalFocusManager.current
    // Holds the text being typed, kept apart from the committed quantity until applyQuantity runs.
    var quantityState by remember { mutableStateOf(TextFieldValue(quantity.toString())) }
    val interactionSource = remember { MutableInteractionSource() }
    val focusedState by interactionSource.collectIsFocusedAsState()
    // Remembers the previous focus value so the effect below can tell a focus-lost transition
    // apart from other changes.
    var focusState by remember { mutableStateOf(focusedState) }

    // Keeps the current quantity and restores the field text when the input is not a number.
    fun applyQuantity() {
        // Starts from the current quantity so a failed parse still sends the unchanged value. For
        // example, a field cleared to empty cannot parse, so its text goes back to "4" and 4 is
        // sent.
        var newQuantity = quantity
        runCatching { BigInteger(quantityState.text) }
            .onSuccess { newQuantity = it }
            .onFailure { quantityState = quantityState.copy(text = quantity.toString()) }
        onQuantityEdit(newQuantity)
    }

    // Runs whenever the focus flag changes. When the field goes from focused to unfocused, the
    // typed text is committed. For example, typing 12 and tapping elsewhere sends 12. The stored
    // flag is then updated so the next change compares against it.
    LaunchedEffect(focusedState) {
        if (focusState && !focusedState) {
            applyQuantity()
        }
        focusState = focusedState
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(QuantityControlSpacing, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        QuantityControl(
            painter = rememberVectorPainter(Icons.Filled.Remove),
            onClick = onDecrement,
        )
        // onValueChange accepts only text made entirely of digits, so signs, spaces and separators
        // are dropped. Empty text passes this check, which is why applyQuantity must cope with a
        // parse failure. IntrinsicSize.Min makes the field as wide as its text.
        BasicTextField(
            value = quantityState,
            onValueChange = {
                if (TextUtils.isDigitsOnly(it.text)) {
                    quantityState = it
                }
            },
            modifier = Modifier.width(IntrinsicSize.Min).drawBottomLine(),
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                fontSize = QuantityFontSize,
                lineHeight = QuantityLineHeight,
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = {
                applyQuantity()
                focusManager.clearFocus(true)
            }),
            singleLine = true,
            interactionSource = interactionSource,
        )
        QuantityControl(
            painter = rememberVectorPainter(Icons.Filled.Add),
            onClick = onIncrement,
        )
    }
}

/**
 * Draws a 1 dp underline 4 dp below the field that reaches 6 dp past each side. At density 1 on a
 * field 40 px wide, the line runs from -6 to 46 px. Because it is drawn with drawBehind, the text
 * paints over it.
 */
@Composable
private fun Modifier.drawBottomLine(): Modifier {
    return drawBehind {
        val x = 6.dp.toPx()
        val y = 4.dp.toPx()
        drawLine(
            color = OutlineColor,
            start = Offset(0.0f - x, size.height + y),
            end = Offset(size.width + x, size.height + y),
            strokeWidth = 1.dp.toPx(),
        )
    }
}

/**
 * A small icon button with a circular outline. The icon has no content description, so only the
 * button's click is exposed.
 */
@Composable
private fun QuantityControl(painter: Painter, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(LargeSpacing)
                .border(1.dp, OutlineColor, CircleShape)
                .padding(SmallSpacing),
            tint = ContentColor,
        )
    }
}

/**
 * Fades the delete icon from 0.75 to full opacity once the swipe's target leaves Default, that is,
 * once it passes the dismiss threshold. The icon sits on the side the swipe reveals: at the start
 * for StartToEnd and at the end for EndToStart. When there is no swipe direction, no icon is
 * drawn.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ScannedItemBackground(dismissState: DismissState) {
    val offset by animateFloatAsState(
        if (dismissState.targetValue == DismissValue.Default) 0.75f else 1.0f
    )
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .padding(
                start = MediumSpacing,
                end = MediumSpacing,
            ),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            if (dismissState.dismissDirection == DismissDirection.StartToEnd) {
                DeleteIcon(offset)
            }
            Spacer(modifier = Modifier.weight(1f))
            if (dismissState.dismissDirection == DismissDirection.EndToStart) {
                DeleteIcon(offset)
            }
        },
    )
}

/**
 * Draws the delete icon at the given alpha.
 */
@Composable
private fun DeleteIcon(alpha: Float) {
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = null, // decorative element
        modifier = Modifier.alpha(alpha),
    )
}
