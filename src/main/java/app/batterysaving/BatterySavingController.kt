/*
 * Turns a battery-saving mode into an on/off signal for one external listener. ON and OFF push a
 * fixed value and detach from the manager. AUTO attaches a shared internal listener so that
 * manager callbacks are forwarded. Mode starts as OFF.
 */
package app.batterysaving

import com.belritra.datacapture.core.source.BatterySavingMode

class BatterySavingController(
      private val batterySavingManager: BatterySavingManager,
) : BatterySavingControl {
    private var listener: ((Boolean) -> Unit)? = null
    private var mode = BatterySavingMode.OFF

    override val isBatterySavingEnabled: Boolean
        get() = when (mode) {
            BatterySavingMode.ON -> true
            BatterySavingMode.OFF -> false
            BatterySavingMode.AUTO -> batterySavingManager.isBatteryLow
        }

    override fun setListener(cameraBatterySavingListener: ((Boolean) -> Unit)?) {
        listener = cameraBatterySavingListener
        // A newly set listener hears the current effective state at once, not only later changes.
        cameraBatterySavingListener?.invoke(isBatterySavingEnabled)
    }

    override fun setMode(batterySavingMode: BatterySavingMode) {
        mode = batterySavingMode
        when (batterySavingMode) {
            BatterySavingMode.ON -> {
                batterySavingManager.removeListener(internalListener)
                listener?.invoke(true)
            }
            BatterySavingMode.OFF -> {
                batterySavingManager.removeListener(internalListener)
                listener?.invoke(false)
            }
            BatterySavingMode.AUTO -> {
                // Nothing is pushed here: in AUTO the listener hears a value only when the manager
                // calls back.
                batterySavingManager.addListener(internalListener)
            }
        }
    }

    /**
     * One stable instance, so removeListener receives the same object that addListener registered.
     */
    private val internalListener: (Boolean) -> Unit = AutoModeListener(this)

    private class AutoModeListener(
         private val controller: BatterySavingController,
    ) : (Boolean) -> Unit {
        override fun invoke(isEnabled: Boolean) {
            // Drops manager callbacks that arrive after the mode has left AUTO.
            if (controller.mode == BatterySavingMode.AUTO) {
                controller.listener?.invoke(isEnabled)
            }
        }
    }
}
