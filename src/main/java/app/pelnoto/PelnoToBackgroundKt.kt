/*
 * Draws a full-width overlay card for the barcode-link processing state, with a spinning progress
 * indicator above a processing message. It takes no parameters and keeps no state, so it only
 * shows progress and offers no way to cancel.
 */
package app.pelnoto

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belritra.keyboardwedge.R as StringsR
import app.theme.CardCornerRadius
import app.theme.ContentPadding
import app.theme.ItemSpacing
import app.theme.OnOverlayTextColor
import app.theme.OverlayColor
import app.theme.ProgressColor
import app.theme.ProgressStrokeWidth

@Composable()
internal fun PelnoToBackgroundProcessing() {
    // Padding is applied twice. The outer ContentPadding comes before the background, so it works
    // as a margin around the card. The inner ItemSpacing comes after it, so it insets the content
    // from the card's rounded edges. At 0.8 alpha, whatever lies behind stays faintly visible.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(ContentPadding)
            .background(OverlayColor.copy(alpha = 0.8f), RoundedCornerShape(CardCornerRadius))
            .padding(ItemSpacing),
        verticalArrangement = Arrangement.spacedBy(ItemSpacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The indicator's diameter reuses the ContentPadding size constant, so changing that
        // spacing also resizes the spinner.
        CircularProgressIndicator(
            modifier = Modifier.size(ContentPadding),
            color = ProgressColor,
            strokeWidth = ProgressStrokeWidth,
        )
        Text(
            text = stringResource(StringsR.string.barcode_link_processing),
            color = OnOverlayTextColor,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
