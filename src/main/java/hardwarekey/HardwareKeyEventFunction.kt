/*
 * Wraps a HardwareKeyHandler as a (HardwareKeyEvent) -> Unit function, passing each invoked event
 * unchanged to onHardwareKeyEvent.
 */
package hardwarekey

import com.belritra.datacapture.barcode.fenbetec.HardwareKeyEvent

internal class HardwareKeyEventFunction(
    private val receiver: HardwareKeyHandler
) : (HardwareKeyEvent) -> Unit {
    override fun invoke(event: HardwareKeyEvent) {
        receiver.onHardwareKeyEvent(event)
    }
}
