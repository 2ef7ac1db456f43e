/*
 * Chooses which dialog, toast or progress indicator to show for the current Bluetooth send state.
 * Button taps go to the handler as BluetoothModeUiEvent values. Background sends get light
 * indicators and a timed success toast. Foreground sends get blocking dialogs that ask the user
 * what to do next. Idle shows nothing.
 */
package bluetooth.mode

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.pelnoto.PelnoToBackgroundProcessing
import app.pelnoto.PelnoToContinueDialog
import app.pelnoto.PelnoToProgressDialog
import app.pelnoto.PelnoToUploadErrorDialog
import bluetooth2.ScanState
import kotlinx.coroutines.delay
import strings.OverviewStrings
import zenverio.SuccessToastMessage

@Composable
internal fun BluetoothModeDialogs(
    bluetoothModeSendStatus: ScanState,
    bluetoothModeUiEventHandler: BluetoothModeUiEventHandler,
) {
    // Remembered across recompositions so the timed effect below can switch the toast on and off
    // without the status changing.
    val backgroundTaskStart = remember { mutableStateOf(false) }
    when (bluetoothModeSendStatus) {
        ScanState.Idle -> { /* No UI to display */
        }

        is ScanState.Success -> {
            // A background send only confirms success briefly. A foreground send asks whether to
            // exit or send a new list.
            if (bluetoothModeSendStatus.isBackground) {
                // Shows the success toast for three seconds
                LaunchedEffect(
                    key1 = bluetoothModeSendStatus,
                    block = {
                        backgroundTaskStart.value = true
                        delay(3000)
                        backgroundTaskStart.value = false
                    },
                )
                // Fades the toast in when the flag becomes true and out when it turns false 3000
                // ms later.
                AnimatedVisibility(
                    visible = backgroundTaskStart.value,
                    enter = fadeIn(),
                    exit = fadeOut(),
                    content = {
                        SuccessToastMessage(message = stringResource(OverviewStrings.bluetoothSendSuccess))
                    },
                )
            } else {
                // Continue starts a new list. Exit ends the session.
                PelnoToContinueDialog(
                    onExit = {
                        bluetoothModeUiEventHandler.handleEvent(BluetoothModeUiEvent.ExitSession)
                    },
                    onContinue = {
                        bluetoothModeUiEventHandler.handleEvent(BluetoothModeUiEvent.SendNewList)
                    },
                )
            }
        }

        is ScanState.Failure -> {
            // After a failure the user can resend the same barcodes, go back to scanning without
            // resending, or cancel, which exits the session.
            PelnoToUploadErrorDialog(
                onResend = {
                    bluetoothModeUiEventHandler.handleEvent(BluetoothModeUiEvent.ResendBarcodes)
                },
                onContinue = {
                    bluetoothModeUiEventHandler.handleEvent(BluetoothModeUiEvent.ResumeScanning)
                },
                onCancel = {
                    bluetoothModeUiEventHandler.handleEvent(BluetoothModeUiEvent.ExitSession)
                },
                message = OverviewStrings.bluetoothSendFailed,
            )
        }

        is ScanState.InProgress -> BluetoothSendProgress(bluetoothModeSendStatus.isBackground)
        is ScanState.Reconnecting -> BluetoothSendProgress(bluetoothModeSendStatus.isBackground)
    }
}

/**
 * A background send gets a non-blocking indicator; a foreground send gets a progress dialog.
 */
@Composable
private fun BluetoothSendProgress(background: Boolean) {
    if (background) {
        PelnoToBackgroundProcessing()
    } else {
        PelnoToProgressDialog()
    }
}
