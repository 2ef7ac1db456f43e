/*
 * Draws one settings row with a label on the left and a radio button on the right inside a
 * ConstraintLayout. A tap on the row or on the button calls onSelected with the row's id. The row
 * keeps no selection state, so the caller must update its own state and pass it back as selected.
 * The private setUpClick extension adds the row-wide click with a remembered interaction source
 * and a bounded ripple.
 */
package settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import styles.itemLetterSpacing
import styles.itemLineHeight
import styles.itemTextColor
import theme.bodyTextSize
import theme.contentPadding
import theme.surfaceColor

@Composable
fun SettingsRadioItem(
    id: String,
    displayName: String,
    selected: Boolean,
    onSelected: (String) -> Unit,
) {
    // Modifier order matters here. Background comes before padding, so the surface color fills the
    // padded area too. The click modifier also sits outside padding, so taps on the padding count
    // as well.
    ConstraintLayout(
        modifier = Modifier
            .background(surfaceColor)
            .setUpClick(id, onSelected)
            .padding(contentPadding)
            .fillMaxWidth(),
    ) {
        val (text, radioButton) = createRefs()
        Text(
            text = displayName,
            style = TextStyle(
                color = itemTextColor,
                fontSize = bodyTextSize,
                lineHeight = itemLineHeight,
                fontWeight = FontWeight.Normal,
                letterSpacing = itemLetterSpacing,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(text) {
                    // Linking both top and bottom to the parent centers the label vertically in
                    // the row.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
        )
        // The button reports the same id as the row click, so both targets act the same way.
        // Nothing changes here until the caller passes a new selected value.
        RadioButton(
            selected = selected,
            onClick = {
                onSelected(id)
            },
            modifier = Modifier
                .padding(end = contentPadding)
                .constrainAs(radioButton) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
        )
    }
}

// Makes the whole item clickable with a bounded ripple; a click selects the given id.
@Composable
private fun Modifier.setUpClick(id: String, onSelected: (String) -> Unit): Modifier {
    // The remember call keeps one interaction source across recompositions, so an in-progress
    // ripple is not reset when the row redraws.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(bounded = true)
    return clickable(
        interactionSource = interactionSource,
        indication = indication,
        onClick = {
            onSelected(id)
        },
    )
}
