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
import app.pelnoto.ui.PelnoToUiEvent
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
            PelnoToUploadErrorDialog(onRetry, onClose, onExit)
        }
        is ScanStatus.Success -> {
            // A background send only shows a brief notice. A foreground send asks whether to exit
            // or continue with a new list.
            if (pelnoToState.isBackground) {
                // Show the message for three seconds whenever this state arrives
                LaunchedEffect(pelnoToState) {
                    showStoppedMessage = true
                    // The effect is keyed on the state, so an equal Success value does not restart
                    // the three-second timer. Leaving Success cancels the timer.
                    delay(3000L)
                    showStoppedMessage = false
                }
                AnimatedVisibility(
                    visible = showStoppedMessage,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    ComposableSingletons.animatedContentLambda(this)
                }
            } else {
                val onExit = { pelnoToUiEventHandler.handleEvent(PelnoToUiEvent.Exit) }
                val onContinue = { pelnoToUiEventHandler.handleEvent(PelnoToUiEvent.Continue) }
                PelnoToContinueDialog(onExit, onContinue)
            }
        }
        // In single list mode the list waits for the user's confirmation before it is sent.
        ScanStatus.Stopped -> {
            val onConfirm = { pelnoToUiEventHandler.handleEvent(PelnoToUiEvent.Confirm) }
            val onClose = { pelnoToUiEventHandler.handleEvent(PelnoToUiEvent.Close) }
            PelnoToConfirmSendingDialog(onConfirm, onClose)
        }
        is ScanStatus.Reconnecting -> PelnoToProgress(pelnoToState.isBackground)
        is ScanStatus.InProgress -> PelnoToProgress(pelnoToState.isBackground)
    }
}

@Composable
private fun PelnoToProgress(background: Boolean) {
    // Reconnecting and InProgress both come here. The background flag picks the background
    // indicator over the modal progress dialog.
    if (background) {
        PelnoToBackgroundProcessing()
    } else {
        PelnoToProgressDialog()
    }
}
