package app.scan.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.camera.CameraPauseState
import app.pelnoto.PelnoToDialogs
import app.scan.ScanUiEvent
import app.scan.controls.CameraButton
import app.scan.controls.DoneButton
import app.scan.controls.DoneText
import app.scan.controls.ListModeButton
import app.scan.controls.ListModeButtonWithBadge
import app.scan.controls.ListModeText
import app.scan.controls.ObnoVoButton
import app.scan.controls.TorchButton
import bluetooth.mode.BluetoothModeDialogs
import scan.mode.ObnoVoState
import scan.mode.ScanMode
import scan.mode.ScanOptimization
import strings.OverviewStrings
import theme.Colors
import ui.dialog.ListClearConfirmationDialog
import ui.dialog.SwitchModeDialog

/**
 * The camera screen under the list sheet: the camera picture, the camera controls over its top,
 * the mode selector, list button and shutter along its bottom, and the prompts of the scan state.
 */
@Composable
fun ScannerOneBottomBar(parameters: MainContentParameters) {
    val state = parameters.state
    val cameraState = parameters.cameraState
    val onEvent = parameters.mainScanUIEventHandler::onUiEvent
    Box(modifier = Modifier.fillMaxSize()) {
        // Batch count draws its own view; every other mode shows the capture view.
        CameraView(
            view = if (state.secondaryMode == ScanOptimization.BatchCount) parameters.barcodeCountView else parameters.dataCaptureView,
            modifier = Modifier.fillMaxSize(),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(8.dp),
            horizontalArrangement = Arrangement.End,
        ) {
            if (parameters.obnoVoState != ObnoVoState.Unknown) {
                ObnoVoButton(parameters.obnoVoState) { onEvent(ScanUiEvent.SearchSubmitted) }
            }
            if (cameraState.torchButtonAvailable) {
                TorchButton(cameraState.torchState) { onEvent(ScanUiEvent.ScanCancelled) }
            }
            if (cameraState.cameraButtonAvailable) {
                CameraButton(cameraState.cameraFacing) { onEvent(ScanUiEvent.ScreenClosed) }
            }
        }
        // A camera the user stopped with the shutter resumes as a shutter tap would resume it.
        if (cameraState.cameraPauseState == CameraPauseState.StoppedState) {
            TextButton(
                onClick = { onEvent(ScanUiEvent.SearchCleared) },
                modifier = Modifier.align(Alignment.Center),
            ) {
                Text(text = stringResource(OverviewStrings.resumeScanning), color = Colors.controlColor())
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SecondaryModeSelector(state, parameters.mainScanUIEventHandler)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
            ) {
                Box(modifier = Modifier.align(Alignment.CenterStart)) {
                    ListButton(parameters)
                }
                ShutterButton(
                    parameters.shutterState,
                    parameters.mainScanUIEventHandler,
                    modifier = Modifier.align(Alignment.Center),
                )
                // Done hands the list to the mode's output (SaveListClicked completes the journey).
                if (state.primaryMode == ScanMode.ListBuilding) {
                    Column(modifier = Modifier.align(Alignment.CenterEnd), horizontalAlignment = Alignment.CenterHorizontally) {
                        DoneButton(onDone = { onEvent(ScanUiEvent.SaveListClicked) })
                        DoneText()
                    }
                }
            }
            if (ScanMode.ListBuilding in state.availablePrimaryModes) {
                ListModeText(state)
            }
        }
        PelnoToDialogs(parameters.pelnoToState, parameters.pelnoToUiEventHandler)
        BluetoothModeDialogs(parameters.bluetoothModeSendStatus, parameters.bluetoothModeUiEventHandler)
        if (parameters.showClearListOrContinueDialog) {
            ListClearConfirmationDialog(
                onClearList = { onEvent(ScanUiEvent.ScanRejected) },
                onContinueWithList = { onEvent(ScanUiEvent.ContinueListClicked) },
            )
        }
        if (parameters.askToSwitchMode) {
            SwitchModeDialog(
                onConfirm = { onEvent(ScanUiEvent.SwitchModeConfirmed) },
                onDismiss = { onEvent(ScanUiEvent.ScanConfirmed) },
            )
        }
    }
}

/** The list button, with the count of scanned items while list building is the primary mode. */
@Composable
private fun ListButton(parameters: MainContentParameters) {
    val state = parameters.state
    if (ScanMode.ListBuilding !in state.availablePrimaryModes) return
    val onClick = { parameters.mainScanUIEventHandler.onUiEvent(ScanUiEvent.ListButtonClicked) }
    val onLongClick = { parameters.mainScanUIEventHandler.onUiEvent(ScanUiEvent.ModeChanged) }
    if (state.primaryMode == ScanMode.ListBuilding) {
        ListModeButtonWithBadge(state, parameters.scannedItems, onClick, onLongClick)
    } else {
        ListModeButton(state, onClick, onLongClick = onLongClick)
    }
}

/** Shows a view that lives outside Compose; it is taken from any parent it still has. */
@Composable
private fun CameraView(view: View, modifier: Modifier = Modifier) {
    key(view) {
        AndroidView(
            factory = { view.apply { (parent as? ViewGroup)?.removeView(this) } },
            modifier = modifier,
        )
    }
}
