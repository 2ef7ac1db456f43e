package theme

import com.belritra.keyboardwedge.R

/** The style resource ids of the app's dialogs. */
object DialogStyles {
    const val appUpdateDialog = R.style.AppUpdateDialog
}
