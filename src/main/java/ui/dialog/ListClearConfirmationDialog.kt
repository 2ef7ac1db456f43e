/*
 * Shows a modal confirmation that asks whether to keep or clear the current list and reports the
 * choice through the two callbacks. The title and message come from shared composable values in
 * ListClearConfirmationDialogSingletons.
 */
package ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import app.composeui.DialogButton
import strings.OverviewStrings

@Composable
fun ListClearConfirmationDialog(
  onClearList: () -> Unit,
  onContinueWithList: () -> Unit,
) {
  // Back press and outside taps are disabled, and onDismissRequest does nothing, so the user can
  // leave the dialog only through one of the two buttons.
  AlertDialog(
    onDismissRequest = {},
    properties = DialogProperties(
      dismissOnBackPress = false,
      dismissOnClickOutside = false
    ),
    title = ListClearConfirmationDialogSingletons.lambda1,
    text = ListClearConfirmationDialogSingletons.lambda2,
    confirmButton = {
      Column(
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        DialogButton(
          text = stringResource(OverviewStrings.continueWithListButton),
          onClick = onContinueWithList
        )
        DialogButton(
          text = stringResource(OverviewStrings.clearListButton),
          onClick = onClearList
        )
      }
    }
  )
}
