/*
 * Gives two forms of Done: an icon button that calls onDone on tap and has a fixed semantics
 * description, and a text label drawn from the localized string with the control color and label
 * font size. Both take an optional caller modifier.
 */
package app.scan.controls

import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import strings.OverviewStrings
import theme.Colors
import theme.FontSizes

/** "Done" 아이콘 버튼 */
@Composable
fun DoneButton(
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onDone,
        modifier = modifier.semantics(mergeDescendants = false) {
            contentDescription = "Done"
        },
        content = DoneComposables.doneLabel,
    )
}

/** "Done" 텍스트 */
@Composable
fun DoneText(
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(id = OverviewStrings.done),
        modifier = modifier,
        color = Colors.controlColor(),
        fontSize = FontSizes.labelFontSize(),
    )
}
