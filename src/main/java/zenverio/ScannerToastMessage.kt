/*
 * Builds full-width toast banners for the scanner screen. ScannerToastMessage holds the shared
 * layout: a rounded, coloured row with a leading content slot followed by bold text.
 * SuccessToastMessage fills that layout with the success colours and passes no leading content.
 */
package zenverio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.theme.AppDimens

@Composable
private fun ScannerToastMessage(
    backgroundColor: Color,
    text: String,
    textColor: Color,
    content: @Composable () -> Unit
) {
    // The first padding is an outer margin applied before clip and background, so the colour fills
    // only the rounded inner area; the second padding insets the content inside that colour.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimens.toastPadding)
            .clip(RoundedCornerShape(AppDimens.cornerRadius))
            .background(backgroundColor)
            .padding(AppDimens.hintPadding),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Leading slot drawn before the text and separated from it by AppDimens.spacing.
        content()

        Text(
            text = text,
            color = textColor,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}


@Composable
fun SuccessToastMessage(message: String) {
    // The empty content lambda leaves the message text as the only thing shown in the row.
    ScannerToastMessage(
        backgroundColor = AppColors.successBackground,
        text = message,
        textColor = AppColors.successText,
        content = {}
    )
}
