/*
 * Handles the apps button. When apps are shown in the carousel and keyboard apps exist, the
 * boolean state picks between two paths: resetting the apps bar with a close sound, or showing the
 * apps view with an open sound. In any other case the click goes to the service controller's
 * provider.
 */
package keyboard.topbar.editor

import co.quavinia.syremex.core.topbar.extensions.TopBarExtensionController
import com.syremex.keyboard.sdk.feedback.SoundType
import resources.AppDrawables

class AppsButtonToggle(
    private val extensions: TopBarExtensionController
) : Function1<Boolean, Unit> {
    override fun invoke(state: Boolean) {
        if (extensions.showAppsInCarousel && !extensions.keyboardApps.isEmpty()) {
            // A true state resets the apps bar, if one exists, and returns early.
            if (state) {
                val appsBar = extensions.appsBar
                if (appsBar != null) {
                    extensions.resetAppsBar(appsBar)
                }
                extensions.feedbackManager.playSound(SoundType.TOP_BAR_CLOSE)
                return
            }
            val appsBar2 = extensions.appsBar
            if (appsBar2 != null) {
                if (extensions.hasTopBarOverlay) {
                    val overlayContainer = extensions.overlayContainer
                    if (overlayContainer != null) {
                        overlayContainer.visibility = 4
                    }
                }
                appsBar2.updateAppIcon(AppDrawables.appsIcon, true)
                val binding = appsBar2.binding
                binding.appsContainer.visibility = 0
                binding.panelContainer.visibility = 8
            }
            extensions.feedbackManager.playSound(SoundType.TOP_BAR_OPEN)
            return
        }
        // Reached only when carousel apps are off or the app list is empty.
        extensions.serviceControllerProvider.get().provider.onAppsButtonClicked()
    }
}
