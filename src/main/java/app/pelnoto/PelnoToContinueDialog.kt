/*
 * Shows a blocking prompt with a title, a message and two buttons that pass the user's choice back
 * through the caller's callbacks. PelnoToContinueDialog supplies the column content to
 * PelnoToDialog, which provides the window and styling. ControlButtons lays out the two choices as
 * a styled row beneath the text.
 */
package app.pelnoto

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.composeui.DialogButton
import strings.OverviewStrings
import app.theme.DialogBackgroundColor
import app.theme.DialogCornerRadius
import app.theme.DialogPadding
import app.theme.DialogSpacing

/**
 * A dialog which lets the user exit or continue.
 */
@Composable
fun PelnoToContinueDialog(
    onExit: () -> Unit,
    onContinue: () -> Unit,
) {
    // PelnoToDialog ignores back press and outside taps, so this dialog stays up until the
    // caller stops composing it.
    PelnoToDialog {
        // The title comes first, and the column in PelnoToDialog spaces it from the message with
        // DialogSpacing.
        Text(
            text = stringResource(OverviewStrings.continueTitle),
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            text = stringResource(OverviewStrings.continueMessage),
            style = MaterialTheme.typography.bodyMedium,
        )
        // The buttons are the last child, so they sit under the message, centered by the dialog
        // column.
        ControlButtons(onExit = onExit, onContinue = onContinue)
    }
}

/**
 * The row repeats the dialog's clip, background and padding from the same theme values, so the
 * buttons get their own rounded, padded panel nested inside the dialog's padding.
 */
@Composable
private fun ControlButtons(onExit: () -> Unit, onContinue: () -> Unit) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(CornerSize(DialogCornerRadius)))
            .background(DialogBackgroundColor)
            .padding(DialogPadding),
        horizontalArrangement = Arrangement.spacedBy(DialogSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Exit is declared first, so in a left-to-right layout it appears on the left. It calls
        // onExit directly and does no other work.
        DialogButton(
            onClick = onExit,
            text = stringResource(OverviewStrings.exitLabel),
            allCaps = false
        )
        // Continue follows Exit in the row, separated by DialogSpacing, and calls onContinue
        // directly.
        DialogButton(
            onClick = onContinue,
            text = stringResource(OverviewStrings.continueLabel),
            allCaps = false
        )
    }
}
