/*
 * Saves the current extracted text on the controller so its selection can be restored, then
 * selects all.
 */
package app.textselect

import co.quavinia.syremex.core.keyboard.KeyboardHelper

class SelectAllEnterAction(private val controller: TrackPadCursorController) :
    () -> Unit {

    override fun invoke() {
        controller.extractedText = KeyboardHelper.extractedText
        KeyboardHelper.selectAll()
    }
}
