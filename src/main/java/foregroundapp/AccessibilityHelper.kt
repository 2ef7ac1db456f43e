/*
 * Reads the system's enabled accessibility services setting on each access and builds this app's
 * service identifier in "package/serviceName" form so callers can test membership.
 */
package foregroundapp

import android.content.Context
import android.provider.Settings

class AccessibilityHelper(
    private val context: Context,
    private val accessibilityServiceName: String
) {
    val enabledServices: String?
        get() = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )

    val serviceComponentName: CharSequence
        get() = "${context.packageName}/$accessibilityServiceName"
}
