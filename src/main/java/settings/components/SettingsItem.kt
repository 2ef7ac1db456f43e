/*
 * Shows a full-width settings entry with a title line over a smaller, secondary-colored subtitle.
 * SettingsItem asks setUpClick for its base modifier, so a ripple click is attached only when
 * onClick is non-null. Padding is added after that, so the tap and ripple area includes the padded
 * space. With no handler, the item is static text.
 */
package settings.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import dimens.ItemPadding
import dimens.PrimaryFontSize
import dimens.SecondaryFontSize
import dimens.SubtitleTopPadding
import theme.PrimaryLetterSpacing
import theme.PrimaryLineHeight
import theme.PrimaryTextColor
import theme.SecondaryLetterSpacing
import theme.SecondaryLineHeight
import theme.SecondaryTextColor

@Composable
fun SettingsItem(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Order matters here: clickable comes before padding, so the whole padded row reacts to taps.
    // Applying padding first would shrink the touch target to the inner content.
    Column(
        modifier =
            setUpClick(modifier.fillMaxWidth(), onClick)
                .padding(ItemPadding),
    ) {
        Text(
            text = title,
            style = TextStyle(
                color = PrimaryTextColor,
                fontSize = PrimaryFontSize,
                fontWeight = FontWeight.Normal,
                letterSpacing = PrimaryLetterSpacing,
                lineHeight = PrimaryLineHeight,
            ),
        )
        // SubtitleTopPadding puts a fixed gap between the title and the subtitle.
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = SubtitleTopPadding),
            style = TextStyle(
                color = SecondaryTextColor,
                fontSize = SecondaryFontSize,
                fontWeight = FontWeight.Normal,
                letterSpacing = SecondaryLetterSpacing,
                lineHeight = SecondaryLineHeight,
            ),
        )
    }
}

// Adds a bounded ripple click only when a click handler is given.
@Composable
private fun setUpClick(
    modifier: Modifier,
    onClick: (() -> Unit)?,
): Modifier {
    if (onClick != null) {
        // remember keeps one interaction source across recompositions, so a ripple in progress is
        // not reset when the item recomposes.
        val interactionSource = remember { MutableInteractionSource() }
        // bounded = true keeps the ripple inside the item's bounds instead of spreading past its
        // edges.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = true),
            onClick = onClick,
        )
    } else {
        // A null handler returns the modifier unchanged, so no click behavior or ripple is
        // attached.
        return modifier
    }
}
