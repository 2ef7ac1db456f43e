/*
 * Battery-saving mode control with one on/off listener.
 */
package app.batterysaving

import android.content.Context
import com.belritra.datacapture.core.source.BatterySavingMode

interface BatterySavingControl {
    fun setListener(cameraBatterySavingListener: ((Boolean) -> Unit)?)

    val isBatterySavingEnabled: Boolean

    fun setMode(batterySavingMode: BatterySavingMode)

    companion object Factory {
        operator fun invoke(context: Context): BatterySavingControl {
            // The companion operator lets callers write BatterySavingControl(context). It passes
            // the application context, not the given one, to ConfigListener.
            return BatterySavingController(ConfigListener(context.applicationContext))
        }
    }
}
