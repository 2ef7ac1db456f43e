/*
 * The Fragment counterpart of the dialog contract, also kept under @Keep; here only onResume and
 * onBackPressed receive the Fragment, while the remaining calls take no host argument.
 */
package co.quavinia.syremex.core.keyboard.inapp

import android.widget.EditText

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

import co.quavinia.syremex.core.keyboard.KeyboardConfiguration

@Keep
interface InAppFragmentListener {
	fun onResume(fragment: Fragment)

	fun onCreate()

	fun onBackPressed(fragment: Fragment): Boolean

	fun dismiss()

	fun registerEditText(editText: EditText, keyboardConfiguration: KeyboardConfiguration)

	fun hideKeyboard()
}
