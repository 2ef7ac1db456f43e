/*
 * Declares what keyboard code needs from its host input service: current and temporary input
 * connections and editor info, key chars and key events to send, hide and fullscreen queries, key
 * sound, app icons, configuration, and the keyboard window and top-bar views. There are no bodies
 * here, so every behaviour comes from the implementer.
 */
package co.quavinia.syremex.core.keyboard

import app.input.InputFieldConfigurator
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText

interface KeyboardProvider {
    var temporaryInputConnection: InputConnection?
    var inputState: InputFieldConfigurator
    val latestInputConnection: InputConnection?
    val inputConnection: InputConnection?
    val currentPackageName: String?
    var currentEditorInfo: EditorInfo?
    val actualInputEditorInfo: EditorInfo
    val settingsAppId: String?
    fun requestHide(flags: Int)

    fun playKey(sound: Boolean)
    val appIcon: Int?
    fun onAppDrawableRequired(appId: Int): Int
    fun isInFullscreenMode(): Boolean
    fun clearInputConnection()

    fun restartTypingSession()
    fun sendKeyboardKeyChar(keyChar: Char)
    fun sendKeyboardDownUpKeyEvents(keyEventCode: Int)
    fun clearTemporaryInputConnection()
    fun onHotKeysConfigurationClicked()
    fun onAppsButtonClicked()

    var currentMimeTypes: List<String>?
    val configuration: KeyboardConfiguration
    fun createConfiguration(): KeyboardConfiguration
    fun createEditorInfo(editText: EditText): EditorInfo

    val keyboardWindow: Window?
    val windowManager: WindowManager?
    val leadingTopBarView: View?
    val trailingTopBarView: View?
    fun canUseMicrophoneInCurrentApp(): Boolean
}
