/*
 * Holds the title and message composables for a mode-switch dialog as single shared instances,
 * each showing a localized string from OverviewStrings.
 */
package ui.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import strings.OverviewStrings

internal object SwitchModeDialogSingletons {
  internal val lambda1: @Composable () -> Unit = @Composable {
    Text(text = stringResource(OverviewStrings.switchModeTitle))
  }

  internal val lambda2: @Composable () -> Unit = @Composable {
    Text(text = stringResource(OverviewStrings.switchModeMessage))
  }
}
