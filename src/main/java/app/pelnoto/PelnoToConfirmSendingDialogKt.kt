/*
 * Builds a confirmation dialog asking whether to send barcode-link data. Inside PelnoToDialog it
 * stacks a title, a message and a button column. The dialog only forwards the two callbacks and
 * never dismisses itself, so the caller must hide it when either one fires.
 */
package app.pelnoto

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.composeui.DialogButton
import com.belritra.keyboardwedge.R as StringsR
import app.theme.ButtonCornerRadius
import app.theme.ButtonsBackgroundColor
import app.theme.ContentPadding
import app.theme.ItemSpacing

@Composable()
internal fun PelnoToConfirmSendingDialog(onSend: Function0<Unit>, onCancel: Function0<Unit>) {
    // The title, message and buttons are emitted in this order inside the PelnoToDialog content
    // lambda, so they appear top to bottom.
    PelnoToDialog {
        Text(
            text = stringResource(StringsR.string.barcode_link_confirm_sending_title),
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            text = stringResource(StringsR.string.barcode_link_confirm_sending_message),
            style = MaterialTheme.typography.bodyMedium,
        )
        // This ControlButtons is private to this file. The upload-error dialog declares its own
        // private three-argument version, and the two do not clash.
        ControlButtons(onSend, onCancel)
    }
}

@Composable()
private fun ControlButtons(onSend: Function0<Unit>, onCancel: Function0<Unit>) {
    // Clip must come before background so the fill follows the rounded corners. The trailing
    // padding then insets the buttons inside that rounded area.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(CornerSize(ButtonCornerRadius)))
            .background(ButtonsBackgroundColor)
            .padding(ContentPadding),
        verticalArrangement = Arrangement.spacedBy(ItemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Cancel sits above Send, and both labels keep their resource casing because allCaps is
        // false.
        DialogButton(onCancel, stringResource(StringsR.string.cancel), allCaps = false)
        DialogButton(onSend, stringResource(StringsR.string.barcode_link_send), allCaps = false)
    }
}
