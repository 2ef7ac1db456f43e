/*
 * Maps a pc_2 value's ordinal to a capture controller action: 0 taps, 6 and 7 zoom, 8 and 9 switch
 * the torch on and off. Any other ordinal, or a null controller, does nothing.
 */
package app.overlay5

import app.control.CaptureController
import com.belritra.datacapture.barcode.pc_2

internal class GestureDispatcher(
    private val owner: ScanControllerProvider,
) : (pc_2) -> Unit {
    override fun invoke(it: pc_2) {
        when (it.ordinal) {
            0 -> (owner.getScanController() as CaptureController?)?.onTap()
            6 -> (owner.getScanController() as CaptureController?)?.zoomIn()
            7 -> (owner.getScanController() as CaptureController?)?.zoomOut()
            8 -> (owner.getScanController() as CaptureController?)?.setTorchEnabled(true)
            9 -> (owner.getScanController() as CaptureController?)?.setTorchEnabled(false)
        }
    }
}
