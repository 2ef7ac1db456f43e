/*
 * Draws a full-width section header row with a title on the left and, on the right, at most one
 * trailing control: a clear button, or a chevron showing the collapsed or expanded state. Tapping
 * anywhere on the row calls onHeaderClick, while the clear button reports its own tap through
 * onClearClick. The caller owns the collapsed state and passes it back in; the header keeps none
 * of its own apart from the cached uppercase button label.
 */
package calvovio.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import listtheme.SectionHeaderMinHeight
import calvovio.R
import theme.ActionColor
import theme.BodyFontSize
import theme.BodyLineHeight
import theme.HeaderBackgroundColor
import theme.HeaderFontSize
import theme.HorizontalPadding
import theme.IconTintColor
import theme.PrimaryTextColor

@Composable
fun SectionHeader(
    text: String,
    isCollapsible: Boolean = false,
    isCollapsed: Boolean = false,
    showClearButton: Boolean = false,
    onHeaderClick: () -> Unit = {},
    onClearClick: () -> Unit = {},
) {
    // The row is clickable even when isCollapsible is false, so onHeaderClick fires for every
    // header; its default is a no-op.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = SectionHeaderMinHeight)
            .background(HeaderBackgroundColor)
            .clickable(onClick = { onHeaderClick() })
            .padding(horizontal = HorizontalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is the same fixed string for every header, whatever the title
        // text.
        Text(
            modifier = Modifier
                .semantics { contentDescription = "SectionHeader" },
            text = text,
            style = TextStyle(
                color = PrimaryTextColor,
                fontSize = HeaderFontSize,
                fontWeight = FontWeight.Medium,
            ),
        )

        // The clear button takes priority, so with showClearButton true no chevron is drawn even
        // for a collapsible section; with isCollapsible false and no clear button, nothing trails
        // the title.
        if (showClearButton) {
            ClearListButton(onClearClick)
        } else if (isCollapsible && isCollapsed) {
            CollapsedIcon()
        } else if (isCollapsible && !isCollapsed) {
            ExpandedIcon()
        }
    }
}

@Composable
private fun ClearListButton(
    onClick: () -> Unit,
) {
    val label = stringResource(R.string.clear_list)
    TextButton(
        modifier = Modifier.wrapContentHeight(),
        onClick = onClick,
        colors = ButtonDefaults.textButtonColors().copy(
            contentColor = ActionColor,
        )
    ) {
        // Uppercased once and kept for the lifetime of the composition
        val upperLabel = remember { label.uppercase() }
        Text(
            text = upperLabel,
            style =
                TextStyle(
                    fontSize = BodyFontSize,
                    fontWeight = FontWeight.Medium,
                    lineHeight = BodyLineHeight,
                )
        )
    }
}

@Composable
private fun CollapsedIcon() {
    // The null content description makes the icon decorative, so accessibility services skip it
    // and the state is not announced.
    Icon(
        painter = painterResource(R.drawable.ic_chevron),
        contentDescription = null,
        tint = IconTintColor
    )
}

@Composable
private fun ExpandedIcon() {
    // This is the same chevron as CollapsedIcon turned half a turn, so the two states point
    // opposite ways.
    Icon(
        modifier = Modifier.rotate(180f),
        painter = painterResource(R.drawable.ic_chevron),
        contentDescription = null,
        tint = IconTintColor
    )
}
