/*
 * Wraps caller-supplied content in a Compose Dialog that the user cannot close by pressing back or
 * tapping outside, so only the caller's own state can remove it. The content is laid out as a
 * rounded, padded, horizontally centered column using the shared dialog theme values.
 */
package app.pelnoto

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.DialogBackgroundColor
import app.theme.DialogCornerRadius
import app.theme.DialogPadding
import app.theme.DialogSpacing

@Composable
fun PelnoToDialog(content: @Composable ColumnScope.() -> Unit) {
    // The empty dismiss handler goes with both dismiss flags set to false, so the dialog never
    // closes itself.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // Clip comes before background so the color fills only the rounded shape. Padding comes
        // after background, so the space it adds is colored too.
        Column(
            modifier = Modifier
            .clip(RoundedCornerShape(CornerSize(DialogCornerRadius)))
            .background(DialogBackgroundColor)
            .padding(DialogPadding),
            verticalArrangement = Arrangement.spacedBy(DialogSpacing),
            horizontalAlignment = Alignment.CenterHorizontally  // Center content horizontally
        ) {
            // Content runs in ColumnScope, so callers can use column modifiers such as weight or
            // align on their children.
            content()
        }
    }
}
