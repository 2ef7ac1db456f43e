package app.pelnoto

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.obnera.ScanStatus
import kotlinx.coroutines.delay

/**
 * Shows the dialog or progress indicator that matches the barcode link state.
 */
@Composable
fun PelnoToDialogs(
    pelnoToState: ScanStatus,
    pelnoToUiEventHandler: PelnoToUiEventHandler
) {
    // This starts false, so the stopped message fades in once the effect below sets it to true.
    var showStoppedMessage by remember { mutableStateOf(false) }
    when (pelnoToState) {
        // Idle shows nothing at all.
        ScanStatus.Idle -> {}
        is ScanStatus.Failure -> {
            val onRetry = { pelnoToUiEventHandler.handleEvent(PelnoToUiEvent.Retry) }
            val onClose = { pelnoToUiEventHandler.handleEvent(PelnoToUiEvent.Close) }
            val onExit = { pelnoToUiEventHandler.handleEvent(PelnoToUiEvent.Exit) }
            PelnoToFailureDialog(onRetry, onClose, onExit)
        }
        is ScanStatus.Stopped -> {
            // A finished stop only shows a brief notice. An unfinished stop asks whether to exit
            // or continue.
            if (pelnoToState.isFinished) {
                // Show the message for three seconds whenever this state arrives
                LaunchedEffect(pelnoToState) {
                    showStoppedMessage = true
                    // The effect is keyed on the state, so an equal Stopped value does not restart
                    // the three-second timer. Leaving Stopped cancels the timer.
                    delay(3000L)
                    showStoppedMessage = false
                }
                AnimatedVisibility(
                    visible = showStoppedMessage,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    PelnoToStoppedMessage()
                }
            } else {
                val onExit = { pelnoToUiEventHandler.handleEvent(PelnoToUiEvent.Exit) }
                val onContinue = { pelnoToUiEventHandler.handleEvent(PelnoToUiEvent.Continue) }
                PelnoToContinueDialog(onExit, onContinue)
            }
        }
        ScanStatus.Success -> {
            val onConfirm = { pelnoToUiEventHandler.handleEvent(PelnoToUiEvent.Confirm) }
            val onClose = { pelnoToUiEventHandler.handleEvent(PelnoToUiEvent.Close) }
            PelnoToSuccessDialog(onConfirm, onClose)
        }
        is ScanStatus.Reconnecting -> PelnoToProgress(pelnoToState.background)
        is ScanStatus.Connecting -> PelnoToProgress(pelnoToState.background)
    }
}

@Composable
private fun PelnoToProgress(background: Boolean) {
    // Reconnecting and Connecting both come here. The background flag picks the background
    // indicator over the modal progress dialog.
    if (background) {
        PelnoToBackgroundProgress()
    } else {
        PelnoToProgressDialog()
    }
}
