/*
 * Restores the selection that the controller saved when select-all was entered.
 */
package app.textselect

class SelectAllExitAction(private val controller: TrackPadCursorController) :
    () -> Unit {

    override fun invoke() {
        TrackPadCursorController.restoreSelection(controller)
    }
}
