/*
 * Stores the Done icon, tinted with the control color, as a composable lambda that DoneButton
 * passes directly as its IconButton content.
 */
package app.scan.controls

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import drawables.ControlIcons
import theme.Colors

internal object DoneComposables {
    val doneLabel: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = ControlIcons.done),
            contentDescription = null,
            tint = Colors.controlColor(),
        )
    }
}
