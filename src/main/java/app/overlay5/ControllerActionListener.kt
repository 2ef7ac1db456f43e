/*
 * Action-event handler that ignores the event and passes the stored callback to the controller's
 * callbackHandler each time it fires.
 */
package app.overlay5

import action.ControllerCallback

class ControllerActionListener(private val controller: ScanController, private val callback: ControllerCallback) : (ActionEvent) -> Unit {
    override fun invoke(params: ActionEvent) {
        controller.callbackHandler.handle(callback)
    }
}
