/*
 * Forwards three gesture kinds from the capture library to the owner's overlay as scan-controller
 * calls.
 */
package app.overlay5

import app.control.ScanController
import com.belritra.datacapture.barcode.pc_2

class GestureHandler(private val owner: ZoomOverlayLayout) : Function1<pc_2, Unit> {
    override operator fun invoke(gesture: pc_2) {
        // Gestures are told apart by their position in the enum.
        when (gesture.ordinal) {
            // Other ordinals and a null overlay do nothing; an overlay that is not a
            // ScanController throws ClassCastException.
            1 -> owner.overlay?.let { (it as ScanController).onSingleGesture() }
            6 -> owner.overlay?.let { (it as ScanController).onDirectionalGesture(true) }
            7 -> owner.overlay?.let { (it as ScanController).onDirectionalGesture(false) }
        }
    }
}
