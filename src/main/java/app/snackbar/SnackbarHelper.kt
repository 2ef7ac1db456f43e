/*
 * Shows indefinite Material snackbars coloured through ResourceResolver. Both functions build the
 * same snackbar and differ only in where the message comes from. The empty action listener still
 * lets the Snackbar dismiss itself when the action is tapped.
 */
package app.snackbar

import strings.OverviewStrings
import android.view.View
import androidx.annotation.StringRes
import resources.ResourceResolver
import app.theme.SnackbarColors
import com.google.android.material.snackbar.Snackbar

// Indefinite snackbar whose action does nothing itself
fun showSnackbar(container: View, resourceResolver: ResourceResolver) {
    // LENGTH_INDEFINITE keeps the snackbar on screen until the action is tapped or it is dismissed
    // or replaced some other way.
    Snackbar.make(container, resourceResolver.getString(OverviewStrings.snackbarText), Snackbar.LENGTH_INDEFINITE)
        .setAction(OverviewStrings.snackbarAction) { }
        .setTextColor(resourceResolver.getColor(SnackbarColors.text))
        .setActionTextColor(resourceResolver.getColor(SnackbarColors.action))
        .setBackgroundTint(resourceResolver.getColor(SnackbarColors.background))
        .show()
}

// Same as showSnackbar, with the given text
fun showSnackbarWithResId(
    @StringRes textResId: Int,
    container: View,
    resourceResolver: ResourceResolver) {
    // Accepts any string resource ID for the message; the action label and colours match
    // showSnackbar.
    Snackbar.make(container, resourceResolver.getString(textResId), Snackbar.LENGTH_INDEFINITE)
        .setAction(OverviewStrings.snackbarAction) { }
        .setTextColor(resourceResolver.getColor(SnackbarColors.text))
        .setActionTextColor(resourceResolver.getColor(SnackbarColors.action))
        .setBackgroundTint(resourceResolver.getColor(SnackbarColors.background))
        .show()
}
