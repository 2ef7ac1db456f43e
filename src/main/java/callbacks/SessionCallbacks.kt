package callbacks

import app.status.ContextStatus
import com.belritra.datacapture.core.internal.sdk.common.NativeError

/**
 * Receives status and warning updates and accepts a listener for them.
 */
interface SessionCallbacks {
    /**
     * Registers the listener that receives the status and warning updates.
     */
    fun setListener(listener: StatusListener)

    /**
     * Called with a new context status.
     */
    fun onStatus(status: ContextStatus);

    /**
     * Called with the current list of warnings.
     */
    fun onWarnings(warnings: ArrayList<NativeError>)
}
