package icons

import com.belritra.keyboardwedge.R

/** Drawable ids of the floating button's notification and overlay under the names the code uses. */
object Icons {
    const val notificationSmallIcon = R.drawable.ic_notification_small
    const val floatingScanButton = R.drawable.floating_scan_button
}
