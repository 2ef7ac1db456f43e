/*
 * Contract for tracking foreground apps. State flows expose app and view visibility, detection
 * status, and the current and last app info, while the setters and window callbacks feed those
 * flows.
 */
package foregroundapp

import com.belritra.express.data.foregroundapp.Visibility
import kotlinx.coroutines.flow.StateFlow

interface ForegroundAppRepository {

    val appVisibility: StateFlow<Visibility>

    val viewVisibility: StateFlow<Visibility>

    val detectionEnabled: StateFlow<Boolean>

    val lastAppInfo: StateFlow<AppInfo?>

    val currentAppInfo: StateFlow<AppInfo?>

    fun onWindowChanged(windowId: Int, className: String?, packageName: String?)

    fun setAppVisibility(visibility: Visibility)

    fun setViewVisibility(visibility: Visibility)

    fun setFocusedWindow(windowId: Int)

    fun setLastAppInfo(appInfo: AppInfo?)
}
