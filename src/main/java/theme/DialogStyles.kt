package theme

import com.belritra.keyboardwedge.R

/**
 * Style resources of the app's dialogs.
 */
object DialogStyles {
    val appUpdateDialog = R.style.AppUpdateDialog
}
