package ime

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

class InputMethodHelper(
    private val context: Context,
    private val imm: InputMethodManager
) {
    /**
     *  Returns true if the IME is enabled else false.
     */
    fun isOwnInputMethodEnabled(): Boolean {
        // Matches by package, so any input method service from this app counts.
        return imm.enabledInputMethodList.any { inputMethod ->
            inputMethod.packageName == context.packageName
        }
    }

    /**
     *  Returns true if the IME is the default IME else false.
     */
    fun isOwnInputMethodDefault(): Boolean {
        val enabledInputMethodList = imm.enabledInputMethodList
        // If this setting is null, no entry matches and the result is false.
        val defaultInputMethodId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )
        return enabledInputMethodList.firstOrNull { inputMethodInfo ->
            inputMethodInfo.id == defaultInputMethodId
        }?.packageName == context.packageName
    }

    /**
     *  Shows the input method picker dialog
     */
    fun showInputMethodPicker() {
        imm.showInputMethodPicker()
    }

    /**
     *  Opens the Android input method settings
     */
    fun openInputMethodSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_INPUT_METHOD_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            // Needed because the context may not be an Activity, and starting an activity from
            // such a context requires a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
