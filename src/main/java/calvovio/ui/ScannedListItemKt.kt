package calvovio.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import designsystem.OverviewColors
import designsystem.OverviewDimens
import barcodelist.BarcodeListItem
import strings.OverviewStrings
import calvovio.theme.TextMetrics

/**
 * Draws one scanned barcode row, with data and symbology info on the leading side and optional
 * content after it. The caller's modifier is applied to the info column, not to the row, so it
 * only affects that column.
 */
@Composable
fun ScannedListItem(item: BarcodeListItem, modifier: Modifier = Modifier, content: (@Composable () -> Unit)? = null) {

    Row(
        modifier = Modifier
            .fillMaxWidth() // background should fill full width of screen
            .background(OverviewColors.itemBackground())
            .padding(vertical = OverviewDimens.itemSpacing()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Input data and info aligned at the leading side, quantity section filling the trailing side
        // This call to weight sets quantity section to wrap its maximum content size and prevents
        // barcode data and info section from stealing these pixels.

        // Left section containing barcode data and symbology type/symbol count

        Column(
            modifier = modifier
                .padding(
                    horizontal = OverviewDimens.itemSpacing(),
                    vertical = OverviewDimens.innerSpacing()
                )
                .semantics { contentDescription = "ScannedItem" }
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Barcode data field
            Text(
                modifier = Modifier.semantics { contentDescription = "BarcodeData" },
                text = item.barcodeData,
                style = TextStyle(
                    color = OverviewColors.barcodeData(),
                    fontSize = OverviewDimens.barcodeDataFontSize(),
                    fontWeight = FontWeight.Medium
                )
            )

            // Barcode symbology name and symbol count (if needed)
            Text(
                modifier = Modifier.semantics { contentDescription = "symbolCount" },
                text = symbologyName(item),
                style = TextStyle(
                    color = OverviewColors.barcodeInfo(),
                    fontSize = OverviewDimens.barcodeInfoFontSize(),
                    fontWeight = FontWeight.Normal,
                    lineHeight = TextMetrics.infoLineHeight()
                )
            )
        }

        // The column is weighted, so this content is measured first at its own size and takes the
        // trailing edge.
        content?.invoke()
    }

}

/**
 * A negative symbolCount shows the name alone. Zero and above add the count, so -1 gives only the
 * name and 3 gives the name with 3.
 */
@Composable
private fun symbologyName(item: BarcodeListItem): String =
    if (item.symbolCount < 0) {
        item.barcodeSymbologyReadableName
    } else {
        stringResource(OverviewStrings.symbologyWithSymbolCount, item.barcodeSymbologyReadableName, item.symbolCount)
    }
