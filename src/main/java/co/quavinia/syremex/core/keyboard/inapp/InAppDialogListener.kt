/*
 * Declares the @Keep contract through which a DialogFragment passes its creation, back presses,
 * EditText fields with their KeyboardConfiguration, and keyboard hiding to a keyboard
 * implementation; every call except dismiss carries the dialog itself.
 */
package co.quavinia.syremex.core.keyboard.inapp

import android.widget.EditText

import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment

import co.quavinia.syremex.core.keyboard.KeyboardConfiguration

@Keep
interface InAppDialogListener {
	fun onCreate(dialog: DialogFragment)

	fun onBackPressed(dialog: DialogFragment): Boolean

	fun dismiss()

	fun registerEditText(dialog: DialogFragment, editText: EditText, keyboardConfiguration: KeyboardConfiguration)

	fun hideKeyboard(dialog: DialogFragment)
}
