/*
 * Holds the list-clear dialog's title and message as composables created once, so AlertDialog gets
 * the same lambda instances on every recomposition.
 */
package ui.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import strings.OverviewStrings

internal object ListClearConfirmationDialogSingletons {
  internal val lambda1: @Composable () -> Unit = @Composable {
    Text(text = stringResource(OverviewStrings.clearListTitle))
  }

  internal val lambda2: @Composable () -> Unit = @Composable {
    Text(text = stringResource(OverviewStrings.clearListMessage))
  }
}
