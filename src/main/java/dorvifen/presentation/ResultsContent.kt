/*
 * Renders a results screen with a top bar, a scrollable list of result items and a bottom bar of
 * actions. ResultsContent is the entry point: it gives the items to Content for the list body and
 * routes the export, resume and clear callbacks to the controls. Content draws a header row with
 * the item count, then each item as a title followed by one row per data entry. Each data row
 * shows a colored square, a name and a value.
 */
package dorvifen.presentation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.composeui.PrimaryButton
import app.composeui.SecondaryButton
import app.composeui.TertiaryButton
import app.composeui.TopBar
import app.theme.AppColors
import app.theme.Dimensions
import strings.OverviewStrings
import calvovio.ui.ListItemsCounter
import java.math.BigInteger

/**
 * Side length of the square color marker drawn at the start of each data row.
 */
private val listSpacing = 10.dp

private val sampleField = DorviFenState.Results.Item.Data(
    name = "IMEI 1",
    value = "0902300234009234123113121",
    color = Color.Unspecified
)

/**
 * The export and resume buttons are stacked vertically, each as wide as the column.
 */
@Composable
private fun BottomBar(primaryAction: () -> Unit, secondaryAction: () -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = Dimensions.horizontalPadding(), vertical = Dimensions.verticalPadding()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // In this padding call, the second positional argument is the vertical padding, so
        // itemSpacing is added above and below each button.
        PrimaryButton(
            onClick = primaryAction,
            text = stringResource(OverviewStrings.export),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, Dimensions.itemSpacing())
        )

        SecondaryButton(
            onClick = secondaryAction,
            text = stringResource(OverviewStrings.resume),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, Dimensions.itemSpacing())
        )
    }
}

@Composable
private fun Content(
    list: List<DorviFenState.Results.Item>,
    onClear: () -> Unit,
    modifier: Modifier
) {

    // Receives the Scaffold's inner padding through modifier, so the list scrolls between the top
    // and bottom bars instead of under them.
    LazyColumn(
        modifier = modifier
    ) {
        // The header is the first lazy item and scrolls with the list. For an empty list, it is
        // the only item and shows a count of 0.
        item {
            ListHeader(list.size.toBigInteger(), onClear)
        }

        // Each index draws a spacer, the item, another spacer and a divider. The last item is also
        // followed by a divider.
        items(
            count = list.size
        ) {
            Spacer(
                modifier = Modifier.height(Dimensions.sectionSpacing())
            )

            ListItem(
                item = list[it]
            )

            Spacer(
                modifier = Modifier.height(Dimensions.sectionSpacing())
            )

            Divider(
                modifier = Modifier.padding(horizontal = Dimensions.horizontalPadding(), vertical = 0.dp)
            )
        }
    }

}

/**
 * The item counter and the clear button sit side by side, starting at the horizontal padding.
 */
@Composable
private fun ListHeader(count: BigInteger, onClear: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimensions.horizontalPadding(),
                top = Dimensions.sectionSpacing()
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ListItemsCounter(count)

        TertiaryButton(
            onClick = onClear,
            text = stringResource(OverviewStrings.clear),
            enabled = false,
            containerColor = AppColors.tertiaryAction()
        )
    }
}

/**
 * One result item is its title above one row per data entry, with itemSpacing between them. An
 * item with no data shows only its title.
 */
@Composable
private fun ListItem(item: DorviFenState.Results.Item) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Dimensions.horizontalPadding(),
                vertical = 0.dp
            ),
        verticalArrangement = Arrangement.spacedBy(Dimensions.itemSpacing()),
        horizontalAlignment = Alignment.Start
    ) {
        // Both the title and the nested rows read this content color, so they share the same text
        // color.
        CompositionLocalProvider(LocalContentColor provides AppColors.listItemContent()) {
            Text(item.name, style = MaterialTheme.typography.titleMedium)

            item.data.forEach {
                ListItemRow(data = it)
            }
        }
    }
}

@Composable
private fun ListItemRow(data: DorviFenState.Results.Item.Data) {
    // Both Text calls below take titleSmall from this local, because neither sets its own style.
    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.titleSmall) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimensions.itemSpacing()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fixed-size square whose fill is the entry's color.
            Canvas(
                modifier = Modifier
                    .width(listSpacing)
                    .height(listSpacing)
            ) {
                // The rectangle fills the canvas bounds, a square of listSpacing on each side.
                drawRect(data.color)
            }

            // The weights split the row width left after the marker and the two itemSpacing gaps.
            // For example, with 200dp left, the name gets 50dp and the value gets 150dp.
            Text(
                text = data.name,
                modifier = Modifier.weight(0.25f)
            )

            Text(
                text = data.value,
                modifier = Modifier.weight(0.75f)
            )
        }
    }
}

@Composable
fun ResultsContent(
    results: DorviFenState.Results,
    onResume: () -> Unit,
    onExport: (List<DorviFenState.Results.Item>) -> Unit,
    onClear: () -> Unit
) {
    // The top bar's back action and the bottom bar's resume button both call onResume.
    Scaffold(
        modifier = Modifier,
        topBar = {
            TopBar(
                text = stringResource(OverviewStrings.resultsTitle),
                onNavigateBack = onResume,
                containerColor = AppColors.topBarBackground(),
                contentColor = Color.White
            )
        },
        bottomBar = {
            BottomBar(
                primaryAction = {
                    onExport(
                        results.items
                    )
                },
                secondaryAction = onResume
            )
        },
        containerColor = Color.White
    ) {
        Content(results.items, onClear, Modifier.padding(it))
    }
}
