/*
 * Looks up the system input method service and wraps it, together with a context, in an
 * InputMethodHelper.
 */
package app.di2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import ime.InputMethodHelper

class SystemServicesModule {

  /**
   * The unchecked cast throws if the system returns null or another type.
   */
  fun getInputMethodManager(context: Context): InputMethodManager =
    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

  fun createKeyboardWedgeHandler(
    context: Context,
    imm: InputMethodManager
  ): InputMethodHelper = InputMethodHelper(context, imm)
}
