package keyboard.textinjection

import android.view.inputmethod.InputConnection

/**
 * Supplies the current [InputConnection], which may be null.
 */
fun interface InputConnectionProvider {
    /**
     * Queried afresh per operation; the presenter never caches the result.
     */
    fun getInputConnection2(): InputConnection?
}
