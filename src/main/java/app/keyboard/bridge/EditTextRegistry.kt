/*
 * Pairs an EditText with an optional KeyboardConfiguration held just for that field, as an
 * immutable value.
 */
package app.keyboard.bridge

import android.widget.EditText

import co.quavinia.syremex.core.keyboard.KeyboardConfiguration

internal data class EditTextRegistry(
    val editText: EditText,
    val temporaryConfig: KeyboardConfiguration?
)
