/*
 * Shows a modal alert with a fixed decode-error message and one dismiss button. It holds no
 * visibility state, so the caller must stop showing it.
 */
package app.decodeerror

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.composeui.DialogButton

import strings.OverviewStrings

@Composable
fun DecodeErrorDialog(onDismiss: () -> Unit) {
    // The button, the back press and a tap outside all call the same onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            DialogButton(
                onDismiss,
                stringResource(OverviewStrings.dismissButtonLabel)
            )
        },
        text = {
            Text(stringResource(OverviewStrings.decodeErrorMessage))
        }
    )
}
