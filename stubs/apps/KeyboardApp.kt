// Stand-in for the keyboard-apps SDK's KeyboardApp (an app shown in the keyboard's apps carousel
// or panel), which is not published. The host calls these hooks; an app that has nothing to do
// for one keeps the empty default.
package apps

import android.content.Context
import android.view.View

open class KeyboardApp(val appId: String) {

    /**
     * Callbacks an app uses to reach its host keyboard.
     */
    interface Listener {
        fun close()
    }

    open val defaultMode: AppLaunchMode = AppLaunchMode.Panel(PanelVisibility.DEFAULT)

    open fun initialize(listener: Listener, locales: LocaleSettings) {}
    open fun onLocalesChanged(locales: LocaleSettings) {}
    open fun onThemeChanged(theme: ThemeColors) {}
    open fun setTheme(theme: ThemeColors) = onThemeChanged(theme)
    open fun updateMimeTypes(mimeTypes: PackageMimeTypes) {}
    open fun createView(context: Context, theme: ThemeColors, inputInfo: InputInfo, mode: AppLaunchMode): View? = null
    open fun close() {}
    open fun dispose() {}
}
