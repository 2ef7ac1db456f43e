/*
 * Routes gesture values to camera actions on the owner's scan controller. The argument must be a
 * pc_2. The branch is chosen by its ordinal, so reordering that enum's constants changes which
 * action fires.
 */
package app.overlay5

import app.scan.ScanController
import com.belritra.datacapture.barcode.pc_2

internal class GestureHandler2(private val owner: GestureOwner) : (Any) -> Any {
    override fun invoke(gesture: Any): Unit {
        // Ordinals 1, 6, 7, 8 and 9 trigger tap-to-focus, zoom in, zoom out, torch on and torch
        // off. Any other ordinal, such as 0, does nothing. The controller is looked up again for
        // each gesture, and the action is skipped when it is null.
        when ((gesture as pc_2).ordinal) {
            1 -> {
                val ctrl = GestureOwner.getController(owner)
                if (ctrl != null) (ctrl as ScanController).tapToFocus()
            }

            6 -> {
                val ctrl = GestureOwner.getController(owner)
                if (ctrl != null) (ctrl as ScanController).zoomIn()
            }

            7 -> {
                val ctrl = GestureOwner.getController(owner)
                if (ctrl != null) (ctrl as ScanController).zoomOut()
            }

            8 -> {
                val ctrl = GestureOwner.getController(owner)
                if (ctrl != null) (ctrl as ScanController).setTorchEnabled(true)
            }

            9 -> {
                val ctrl = GestureOwner.getController(owner)
                if (ctrl != null) (ctrl as ScanController).setTorchEnabled(false)
            }
        }
    }
}
