package ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import app.composeui.DialogButton

/**
 * Asks whether to switch the scan mode; each button only invokes its callback.
 */
@Composable
fun SwitchModeDialog(
  onConfirm: () -> Unit,
  onDismiss: () -> Unit,
) {
  AlertDialog(
    onDismissRequest = onDismiss,
    properties = DialogProperties(dismissOnClickOutside = false),
    title = SwitchModeDialogSingletons.lambda1,
    text = SwitchModeDialogSingletons.lambda2,
    confirmButton = {
      Column(
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        DialogButton(
          text = stringResource(android.R.string.ok),
          onClick = onConfirm
        )
        DialogButton(
          text = stringResource(android.R.string.cancel),
          onClick = onDismiss
        )
      }
    }
  )
}
