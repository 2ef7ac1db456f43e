/*
 * Stop-event handler that ignores the event's contents and stops the controller's scanSession.
 */
package app.overlay5

class ControllerStopAction(private val controller: ScanController) : (StopEvent) -> Unit {
    override fun invoke(result: StopEvent) {
        controller.scanSession.stop()
    }
}
