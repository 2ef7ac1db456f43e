/*
 * Three composable icon buttons for the scan controls. Each takes a state value and a tap
 * callback, maps the state to an icon drawable tinted with the shared control color, and passes
 * taps straight to the callback. The caller owns the state and redraws the button with a new
 * value, since none of the buttons hold state of their own. The camera and torch buttons put a
 * fixed semantics description on the button and none on the icon, so accessibility reads only the
 * button's label.
 */
package app.scan.controls

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.viewside.ViewSide
import com.belritra.datacapture.core.source.TorchState
import drawables.ControlIcons
import scan.mode.ObnoVoState
import theme.Colors

@Composable
fun CameraButton(cameraFacing: ViewSide, onCameraButtonTap: () -> Unit) {
    IconButton(
        onClick = onCameraButtonTap,
        modifier = Modifier.semantics(mergeDescendants = false) {
            contentDescription = "CameraSwitch"
        },
    ) {
        // Back uses the icon unchanged. For Front, a 180 degree rotation followed by a vertical
        // flip adds up to a left-to-right mirror of the icon.
        val iconModifier = when (cameraFacing) {
            ViewSide.Back -> Modifier
            // Front일 때 아이콘을 회전 후 상하 반전
            ViewSide.Front -> Modifier
                .rotate(180f)
                .scale(scaleX = 1f, scaleY = -1f)
        }
        Icon(
            painter = painterResource(id = ControlIcons.cameraSwitch),
            contentDescription = null,
            modifier = iconModifier,
            tint = Colors.controlColor(),
        )
    }
}

@Composable
fun ObnoVoButton(obnoVoState: ObnoVoState, onObnoVoButtonTap: () -> Unit) {
    IconButton(onClick = onObnoVoButtonTap) {
        val iconId = when (obnoVoState) {
            ObnoVoState.Enabled -> ControlIcons.obnoVoEnabled
            ObnoVoState.Disabled -> ControlIcons.obnoVoDisabled
            ObnoVoState.Unknown -> null
        }
        // In the Unknown state no Icon is drawn, but the IconButton still shows an empty tap
        // target and calls onObnoVoButtonTap.
        if (iconId != null) {
            Icon(
                painter = painterResource(id = iconId),
                contentDescription = null,
                tint = Colors.controlColor(),
            )
        }
    }
}

@Composable
fun TorchButton(torchState: TorchState, onTorchButtonTap: () -> Unit) {
    IconButton(
        onClick = onTorchButtonTap,
        modifier = Modifier.semantics(mergeDescendants = false) {
            contentDescription = "Torch"
        },
    ) {
        // The when is an expression with no else, so it must cover every TorchState value; a new
        // value in that enum would stop this from compiling.
        val iconId = when (torchState) {
            TorchState.ON -> ControlIcons.torchOn
            TorchState.OFF -> ControlIcons.torchOff
            TorchState.AUTO -> ControlIcons.torchAuto
        }
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = null,
            tint = Colors.controlColor(),
        )
    }
}
