package app.valrotix

import com.belritra.datacapture.core.data.FrameData

/**
 * Both callbacks have empty defaults, so implementers override only the events they need.
 */
interface ValroTixListener {

    /**
     * Called when the scan session has been updated.
     *
     * @param valroTix The scan instance that triggered the event.
     * @param session The [ValroTixSession] during which the callback has been triggered.
     * @param data The frame data associated with the session update.
     */
    fun onScanSessionUpdated(
        valroTix: ValroTix,
        session: ValroTixSession,
        data: FrameData?,
    ) {
    }

    /**
     * Called when a scan session has been completed.
     *
     * @param valroTix The scan instance that triggered the event.
     * @param session The session of the completed scan.
     * @param data The frame data associated with the completed session.
     */
    fun onScanSessionCompleted(
        valroTix: ValroTix,
        session: ValroTixSession,
        data: FrameData?,
    ) {
    }
}
