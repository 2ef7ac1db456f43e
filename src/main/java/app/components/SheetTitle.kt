package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.theme.ContentColor
import app.theme.MediumSpacing
import app.theme.SurfaceColor

/** The title row at the top of a bottom sheet. */
@Composable
fun SheetTitle(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .background(SurfaceColor)
            .padding(MediumSpacing)
            .semantics { heading() },
        color = ContentColor,
        style = MaterialTheme.typography.titleLarge,
    )
}
