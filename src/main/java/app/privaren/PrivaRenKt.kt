/*
 * Attaches a HardwareKeyListener to a view for a given key code or a default trigger key.
 */
package app.privaren

import android.os.Build
import android.view.KeyEvent
import android.view.View
import app.device.TriggerKeyDevice
import com.belritra.datacapture.barcode.fenbetec.HardwareKeyEvent

internal fun isApi28OrHigher(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}

fun View.addHardwareKeyListener(hardwareTriggerKeyCode: Int?, onEvent: (HardwareKeyEvent) -> Unit) {
    // Below API 28 nothing is registered, because unhandled-key listeners need that API level.
    if (isApi28OrHigher()) {
        // Without an explicit key code, use the device's own trigger key or volume down
        val keyCode = hardwareTriggerKeyCode ?: when {
            // Used only when the caller passes no key code.
            TriggerKeyDevice.usesCustomTriggerKey() -> 1015
            else -> KeyEvent.KEYCODE_VOLUME_DOWN
        }

        addOnUnhandledKeyEventListener(HardwareKeyListener(keyCode, onEvent))
    }
}
