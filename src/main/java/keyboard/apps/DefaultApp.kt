package keyboard.apps

import android.view.View
import apps.KeyboardApp

/**
 * A keyboard app the keyboard opens by itself for some fields, such as a search panel for a
 * browser's address bar. It names the packages whose fields trigger it.
 */
abstract class DefaultApp(appId: String) : KeyboardApp(appId) {
    abstract val browserPackages: List<String>
    abstract val testPackages: List<String>
    var listener: KeyboardApp.Listener? = null
    var clickListener: View.OnClickListener? = null
    var rootView: View? = null
}
