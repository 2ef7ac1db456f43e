/*
 * Shows an upload-failure dialog with an error icon, a fixed title, a message and three action
 * buttons. Each button just forwards its callback, so the caller decides whether to retry,
 * continue or cancel, and when to close the dialog.
 */
package app.pelnoto

import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.composeui.DialogButton
import com.belritra.keyboardwedge.R as DrawablesR
import com.belritra.keyboardwedge.R as StringsR

/**
 * The message parameter is a string resource id. Callers can swap in a different body text while
 * the title and icon stay the same.
 */
@Composable()
public fun PelnoToUploadErrorDialog(onResend: Function0<Unit>, onContinue: Function0<Unit>, onCancel: Function0<Unit>, message: Int = StringsR.string.barcode_link_upload_error_message) {
    PelnoToDialog {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Image(painter = painterResource(DrawablesR.drawable.ic_barcode_link_upload_error), contentDescription = null)
        Text(
            text = stringResource(StringsR.string.barcode_link_upload_error_title),
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            text = stringResource(message),
            style = MaterialTheme.typography.bodyMedium,
        )
        // The buttons appear in the order resend, continue, cancel, directly below the message.
        ControlButtons(onResend, onContinue, onCancel)
    }
}

// Emitted straight into the dialog's column, without a layout of its own.
@Composable()
private fun ControlButtons(onResend: Function0<Unit>, onContinue: Function0<Unit>, onCancel: Function0<Unit>) {
    DialogButton(onResend, stringResource(StringsR.string.barcode_link_resend), allCaps = false)
    DialogButton(onContinue, stringResource(StringsR.string.barcode_link_continue), allCaps = false)
    DialogButton(onCancel, stringResource(StringsR.string.barcode_link_upload_error_cancel), allCaps = false)
}
