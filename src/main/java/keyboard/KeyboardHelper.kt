package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Soft-keyboard calls of the app's screens. */
object KeyboardHelper {
    /** Hides the soft keyboard shown for the given view's window; without a view nothing happens. */
    fun hideKeyboard(context: Context, view: View?) {
        val token = view?.windowToken ?: return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(token, 0)
    }
}
