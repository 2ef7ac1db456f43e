package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A bar with only a back button, drawn over a camera picture. */
@Composable
fun DataGlassesHeaderBar(
    backContentDescription: String,
    onBack: () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth().background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.Filled.ArrowBack, contentDescription = backContentDescription, tint = contentColor)
        }
    }
}
