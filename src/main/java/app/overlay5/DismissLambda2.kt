/*
 * Event handler that ignores the scan event and dismisses the popup ScanController.popup returns
 * for the owner.
 */
package app.overlay5

internal class DismissLambda2(val owner: ScanController) : Function1<ScanEvent, Unit> {
    override fun invoke(p1 : ScanEvent) {
        ScanController.popup(owner).dismiss()
    }
}
