/*
 * Opens the given keyboard app at the position built from its index, in the app's default mode,
 * then gives press feedback.
 */
package keyboard.topbar.editor

import apps.InputMethod
import apps.KeyboardApp
import co.quavinia.syremex.core.topbar.extensions.TopBarExtensionController

class AppLaunchHandler(
    private val extensions: TopBarExtensionController
) : Function2<KeyboardApp, Int, Unit> {
    override fun invoke(app: KeyboardApp, index: Int) {
        extensions.appManager.openApp(app, InputMethod.Position(index), app.defaultMode)
        extensions.feedbackManager.pressFeedback()
    }
}
