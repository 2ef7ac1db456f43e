/*
 * Draws the hint overlays for the camera scanning screen. Hints puts two layers in one padded Box.
 * The first is a list-building banner that fades in for three seconds whenever the primary mode
 * switches into list building. The second is a bottom-anchored pill whose text depends on the
 * secondary scan optimization and, for the batch and speed modes, on the camera's pause state.
 */
package zenverio

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.R
import app.camera.CameraPauseState
import app.camera.CameraState
import app.hint.HintDimens
import app.scan.domain.MainState
import app.theme.AppColors
import app.theme.AppDimens
import kotlinx.coroutines.delay
import scan.mode.ScanOptimization
import scan.mode.isListBuildingMode

/**
 * Pill-shaped text label pushed to the bottom of the available area. The Column fills its parent
 * and uses bottom arrangement, so the Box lands centred horizontally above
 * HintDimens.bottomPadding.
 */
@Composable
private fun Hint(text: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = HintDimens.bottomPadding),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Modifier order matters here: clip comes before background so the translucent fill is
        // rounded, and the horizontal padding comes last so it sits inside the coloured area
        // rather than around it.
        Box(
            modifier = Modifier
                .height(HintDimens.height)
                .clip(RoundedCornerShape(CornerSize(AppDimens.cornerRadius)))
                .background(AppColors.hintBackground.copy(alpha = 0.8f))
                .padding(horizontal = AppDimens.hintPadding),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                style = TextStyle(fontSize = AppDimens.hintTextSize, fontWeight = FontWeight.Bold)
            )
        }
    }
}


/**
 * Maps the camera's pause state to a hint; only StoppedState produces text, while the resumed and
 * paused states show nothing.
 */
@Composable
private fun Hint(cameraPauseState: CameraPauseState) {

    when (cameraPauseState) {
        CameraPauseState.ResumedState -> {
            // No hint
        }

        CameraPauseState.PausedState -> {
            // No hint
        }

        CameraPauseState.StoppedState -> {
            Hint(stringResource(R.string.camera_stopped_hint))
        }
    }
}

@Composable
fun Hints(
    state: MainState,
    cameraState: CameraState
) {
    // Both children are drawn in the same Box, so the list-building banner and the pill hint
    // overlap instead of stacking one after the other.
    Box(
        modifier = Modifier.padding(AppDimens.hintPadding)
    ) {
        ListBuildingHint(state)

        // Accuracy always shows its fixed hint, whatever the camera is doing. Batch, BatchCount
        // and Speed show the stopped-camera hint only when the camera is stopped, and Unknown
        // draws nothing.
        when (state.secondaryMode) {
            ScanOptimization.Accuracy -> Hint(stringResource(R.string.accuracy_hint))
            ScanOptimization.Batch -> Hint(cameraState.cameraPauseState)
            ScanOptimization.BatchCount -> Hint(cameraState.cameraPauseState)
            ScanOptimization.Speed -> Hint(cameraState.cameraPauseState)
            ScanOptimization.Unknown -> {}
        }

    }
}

/**
 * Shows the list-building banner once each time the mode enters list building, then hides it after
 * a timeout.
 */
@Composable
private fun ListBuildingHint(state: MainState) {
    // Seeded from the current mode so the banner is visible on the very first frame, without
    // waiting for the effect to run.
    var showHint by remember { mutableStateOf(state.primaryMode.isListBuildingMode) }

    // Keyed on primaryMode, so the effect is cancelled and restarted on every mode change.
    // Switching away and back shows the banner again with a fresh 3000 ms countdown, and leaving
    // mid-countdown cancels the pending hide.
    LaunchedEffect(state.primaryMode) {
        showHint = state.primaryMode.isListBuildingMode
        if (showHint) {
            delay(3000) // 3 seconds
            showHint = false
        }
    }

    // The mode check is repeated here so the banner starts fading in the same composition in which
    // the mode leaves list building, before the relaunched effect has reset showHint.
    AnimatedVisibility(
        visible = state.primaryMode.isListBuildingMode && showHint,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        ListBuildingHintComponent()
    }
}

@Composable
private fun ListBuildingHintComponent() {
    // Bottom padding is applied before background, so the gap below the banner stays transparent.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = AppDimens.hintPadding)
            .background(AppColors.hintBackground),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shared style; the title copies it with bold weight while the subtitle keeps the normal
        // weight.
        val textStyle = TextStyle(
            color = AppColors.successText,
            fontSize = AppDimens.listBuildingHintTextSize,
            fontWeight = FontWeight.Normal
        )
        Text(
            text = stringResource(R.string.list_building_hint_title),
            modifier = Modifier.padding(top = AppDimens.spacing),
            style = textStyle.copy(fontWeight = FontWeight.Bold)
        )
        Text(
            text = stringResource(R.string.list_building_hint_subtitle),
            modifier = Modifier.padding(bottom = AppDimens.spacing),
            style = textStyle
        )
    }
}
