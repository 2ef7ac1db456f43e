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
    // Recomposes each time the view model's state flow emits.
    val uiState by viewModel.state.collectAsState()

    // The delegated value cannot be smart cast, so it is copied to a local val first; each state
    // type picks which screen is drawn.
    when (val state = uiState) {
        is DorviFenState.ResultsState -> showResults(
            state,
            { viewModel.onAction(ScanAction.BackToScanning) },
            { viewModel.onAction(ScanAction.Export) },
            { viewModel.onAction(ScanAction.Clear) }
        )

        is DorviFenState.CapturingState -> drawDorviFenContent(
            state,
            onBack = onBack,
            showList = { viewModel.onAction(ScanAction.ViewList) },
            finishScan = { viewModel.onAction(ScanAction.Done) },
            updateScanningState = { viewModel.onAction(ScanAction.OnScanningStateChanged(it)) },
            viewFactory = viewFactory,
            onDataCaptureViewCreated = { viewModel.setupOverlay(it) }
        )
    }
}
