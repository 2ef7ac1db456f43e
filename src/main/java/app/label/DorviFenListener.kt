/*
 * Observer of a DorviFen mode. Each callback has an empty default body, so implementers override
 * only what they need.
 */
package app.label

import com.belritra.datacapture.core.data.FrameData

public interface DorviFenListener {

    public fun onObservationStarted(mode: DorviFen) {}

    public fun onObservationStopped(mode: DorviFen) {}

    public fun onSessionUpdated(
        mode: DorviFen,
        session: LazyDorviFenSession,
        data: FrameData
    ) {}
}
