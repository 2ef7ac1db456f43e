/*
 * Draws a bottom sheet that shows progress as a title line above a linear bar with a small count
 * label. ProgressBottomSheet paints the background and padding, then stacks TextProgress and
 * Progress with a spacer between them. Both children get the same current and total, and the bar's
 * fill comes from fraction.
 */
package app.faq

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import loadlist.R
import theme.progressCornerRadius
import theme.progressIndicatorColor
import theme.progressLabelColor
import theme.progressLabelTextSize
import theme.progressSpacing
import theme.progressTextColor
import theme.progressTextSize
import theme.progressTrackColor
import theme.sheetBackgroundColor
import theme.sheetPadding
import typography.progressLabelLineHeight
import typography.progressTextLineHeight

@Composable
fun ProgressBottomSheet(
    current: Int,
    total: Int,
    modifier: Modifier
) {
    // Background comes before padding, so the colored shape also covers the padded area. Its top
    // corners reuse sheetPadding as their radius.
    Column(
        modifier = modifier
            .background(
                sheetBackgroundColor,
                RoundedCornerShape(topStart = sheetPadding, topEnd = sheetPadding)
            )
            .padding(sheetPadding)
    ) {
        TextProgress(current = current, total = total)
        Spacer(modifier = Modifier.height(progressSpacing))
        Progress(current = current, total = total)
    }
}

@Composable
private fun Progress(current: Int, total: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The bar takes 90% of the row width. Progress is read through a lambda, so for 3 of 12 it
        // shows 0.25.
        LinearProgressIndicator(
            color = progressIndicatorColor,
            trackColor = progressTrackColor,
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .clip(RoundedCornerShape(progressCornerRadius)),
            progress = { fraction(current, total) }
        )

        // This weighted spacer takes the remaining width and pushes the count label to the end of
        // the row.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = stringResource(R.string.progress_fraction, current, total),
            style = TextStyle(
                fontSize = progressLabelTextSize,
                lineHeight = progressLabelLineHeight,
                fontWeight = FontWeight.Normal,
                color = progressLabelColor.copy(alpha = 0.27f),
                textAlign = TextAlign.End
            )
        )
    }
}

/**
 * This is a plain float division with no clamping. For example, 15 of 12 gives 1.25. With total 0
 * the result is NaN for item 0, or Infinity otherwise.
 */
private fun fraction(item: Int, total: Int): Float {
    return item.toFloat() / total.toFloat()
}

@Composable
private fun TextProgress(current: Int, total: Int) {
    // The title string is formatted with current and total in that order.
    Text(
        text = stringResource(R.string.progress_title, current, total),
        style = TextStyle(
            fontSize = progressTextSize,
            lineHeight = progressTextLineHeight,
            fontWeight = FontWeight.Medium,
            color = progressTextColor
        )
    )
}
