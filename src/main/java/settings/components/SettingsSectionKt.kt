/*
 * Groups settings rows under a heading. SettingsSection puts a bold, primary-colored title from
 * TitleText above the content the caller supplies. The caller's modifier applies only to the outer
 * column.
 */
package settings.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import theme.contentPadding
import theme.titleTextSize
import theme.verticalPadding

@Composable
fun SettingsSection(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier) {
        TitleText(title = title)
        // Content is emitted directly in the Column, so several composables passed here stack
        // vertically beneath the title.
        content()
    }
}

@Composable
private fun TitleText(title: String) {
    // Setting lineHeight equal to the font size adds no extra leading to the title. The bottom
    // padding separates it from the first row.
    Text(
        style = TextStyle(
            color = MaterialTheme.colorScheme.primary,
            fontSize = titleTextSize,
            lineHeight = titleTextSize,
            fontWeight = FontWeight.Bold,
        ),
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = contentPadding,
                bottom = verticalPadding,
            ),
    )
}
