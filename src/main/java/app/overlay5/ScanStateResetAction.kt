/*
 * Resets the controller's presenter on any ResetEvent; the event itself is ignored.
 */
package app.overlay5

internal class ScanStateResetAction(private val presenter: ScanController) : Function1<ResetEvent, Unit> {
    override fun invoke(event: ResetEvent) {
        ScanController.presenterOf(this.presenter).reset()
    }
}
