/*
 * Turns raw down and up events of one hardware key into click and long-press events. A matching
 * down event schedules a timer on the handler for the system long-press timeout. If the timer
 * fires before the up event, LONG_PRESS_START is sent, and the later up sends LONG_PRESS_END.
 * Otherwise the up cancels the timer and sends CLICK.
 */
package app.privaren

import android.annotation.TargetApi
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.belritra.datacapture.barcode.fenbetec.HardwareKeyEvent

@TargetApi(28)
class HardwareKeyListener(
    private val keyCode: Int,
    private val onEvent: (HardwareKeyEvent) -> Unit,
    private val startAction: Int = KeyEvent.ACTION_DOWN,
    private val endAction: Int = KeyEvent.ACTION_UP,
    private val handler: Handler = Handler(Looper.getMainLooper())
) : View.OnUnhandledKeyEventListener {

    companion object {
        private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
    }

    /**
     * True between a matching down and up. Key-repeat downs while the key is held fall through to
     * the else branch and are reported unhandled.
     */
    private var pressed = false
    private var longPressed = false
    /**
     * Runs on the handler's looper, the main looper by default, so LONG_PRESS_START is delivered
     * on that thread.
     */
    private val longPressRunnable = Runnable {
        longPressed = true
        onEvent(HardwareKeyEvent.LONG_PRESS_START)
    }

    override fun onUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
        when {
            event.keyCode == keyCode && event.action == startAction && !pressed -> {
                pressed = true
                longPressed = false
                event.eventTime
                // Drops anything still queued on this handler before the new timer is scheduled.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(longPressRunnable, longPressTimeout)
                return true
            }

            event.keyCode == keyCode && event.action == endAction && pressed -> {
                when {
                    longPressed -> {
                        onEvent(HardwareKeyEvent.LONG_PRESS_END)
                    }

                    else -> {
                        // Cancels the pending long-press timer so a short press produces only
                        // CLICK.
                        handler.removeCallbacksAndMessages(null)
                        onEvent(HardwareKeyEvent.CLICK)
                    }
                }
                pressed = false
                return true
            }

            else -> {
                return false
            }
        }
    }
}
