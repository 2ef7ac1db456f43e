// Stand-in for the keyboard-apps SDK's app launch mode (not published): how a keyboard app is
// opened. Only the panel mode exists here.
package apps

sealed class AppLaunchMode {
    data class Panel(val visibility: PanelVisibility) : AppLaunchMode()
}
