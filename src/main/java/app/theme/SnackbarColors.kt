package app.theme

import com.belritra.keyboardwedge.R

/** The colours of the app's snackbars. */
object SnackbarColors {
    val text = R.color.snackbar_text
    val action = R.color.snackbar_action
    val background = R.color.snackbar_background
}
