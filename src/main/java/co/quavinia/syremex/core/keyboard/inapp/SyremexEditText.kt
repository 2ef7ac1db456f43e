/*
 * Keeps the system input method from connecting to this field: onCreateInputConnection hands out a
 * NullInputConnection, while getSafeInputConnection returns the framework's real connection to
 * callers going through SafeInputConnectionHost.
 */
package co.quavinia.syremex.core.keyboard.inapp

import app.keyboard.bridge.NullInputConnection
import app.keyboard.bridge.SafeInputConnectionHost

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.AppCompatEditText

class SyremexEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs), SafeInputConnectionHost {

    override fun getSafeInputConnection(outAttrs: EditorInfo): InputConnection {
        return super.onCreateInputConnection(outAttrs)!!
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        return NullInputConnection()
    }
}
