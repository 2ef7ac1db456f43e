/*
 * Ignores the GuidanceController it receives and has the controller's hint presenter show the
 * Cg.MoveCloser hint with the stored message.
 */
package app.overlay5

import com.belritra.datacapture.barcode.Cg

internal class ScanHintInvoker(private val presenter: ScanController, private val message: String) : Function1<GuidanceController, Unit> {
    override fun invoke(controller: GuidanceController) {
        ScanController.hintPresenterOf(this.presenter).showHint(Cg.MoveCloser, this.message)
    }
}
