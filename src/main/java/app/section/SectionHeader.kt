package app.section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.PRIMARY_COLOR
import app.theme.SPACING
import app.theme.TITLE_TEXT_SIZE
import app.theme.VERTICAL_PADDING
import com.belritra.keyboardwedge.R

/**
 * A list section's title row; tapping it (when enabled) toggles the section, and the arrow shows
 * which way it would go.
 */
@Composable
fun sectionHeader(
    title: String,
    enabled: Boolean,
    collapsed: Boolean,
    onToggle: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onToggle)
            .padding(horizontal = SPACING, vertical = VERTICAL_PADDING)
            .semantics { contentDescription = "SectionHeader" },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, style = TextStyle(color = PRIMARY_COLOR, fontSize = TITLE_TEXT_SIZE, fontWeight = FontWeight.SemiBold))
        Icon(
            painter = painterResource(if (collapsed) R.drawable.ic_arrow_expand else R.drawable.ic_arrow_collapse),
            contentDescription = null,
        )
    }
}
