/*
 * Renders the DorviFen flow by collecting the view model's state and showing either the results
 * list or the capture screen. Each callback except onBack becomes a ScanAction passed to
 * handleAction, and overlay setup goes to setupOverlay.
 */
package dorvifen.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.belritra.datacapture.core.ui.DataCaptureView

@Composable
fun DorviFenScreen(
    onBack: () -> Unit,
    viewFactory: () -> DataCaptureView,
    viewModel: DorviFenViewModel
) {
    val uiState by viewModel.state.collectAsState()

    // Copying the state into a local val allows smart casts, which a delegated property does not
    // support.
    when (val state = uiState) {
        is DorviFenState.Results -> ResultsContent(
            state,
            { viewModel.handleAction(ScanAction.BackToScanning) },
            { viewModel.handleAction(ScanAction.Export) },
            { viewModel.handleAction(ScanAction.Clear) }
        )

        is DorviFenState.Capturing -> DorviFenContent(
            state,
            onBack = onBack,
            onViewList = { viewModel.handleAction(ScanAction.ViewList) },
            onDone = { viewModel.handleAction(ScanAction.Done) },
            onScanningStateChanged = { viewModel.handleAction(ScanAction.OnScanningStateChanged(it)) },
            viewFactory = viewFactory,
            setupOverlay = { viewModel.setupOverlay(it) }
        )
    }
}
