/*
 * Shows the decode-error dialog only while the view model's dialog state is true, and routes
 * dismissal back to the view model.
 */
package app.decodeerror

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import app.decode.DecodeErrorViewModel

import org.koin.androidx.compose.koinViewModel

@Composable
internal fun DecodeErrorDialogComponent(
    viewModel: DecodeErrorViewModel = koinViewModel()
) {
    // This starts as false, so nothing shows before the first emission.
    val showDialog by viewModel.dialogState.collectAsState(initial = false)

    if (showDialog) {
        DecodeErrorDialog(
            onDismiss = { viewModel.dismissDialog() }
        )
    }
}
