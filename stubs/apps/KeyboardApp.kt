// Stand-in for the keyboard engine SDK's KeyboardApp (an app shown in the keyboard's apps
// carousel), which is not published.
package apps

open class KeyboardApp(val appId: String)
