package callbacks

import app.status.ContextStatus
import com.belritra.datacapture.core.internal.sdk.common.NativeError

/**
 * Implement this to receive the status and warning updates forwarded by SessionCallbacks.
 */
interface StatusListener {

    /**
     * Called with a new context status.
     */
    fun onStatus(status: ContextStatus);

    /**
     * Called with the current list of warnings.
     */
    fun onWarnings(warnings: ArrayList<NativeError>);
}
