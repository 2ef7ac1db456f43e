package app.theme

import com.belritra.keyboardwedge.R

/**
 * Style resources of the scan screen's dialogs.
 */
object Styles {
    val ALERT_DIALOG = R.style.ScanAlertDialog
}
