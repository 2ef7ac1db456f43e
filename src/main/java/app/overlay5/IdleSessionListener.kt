/*
 * Detects idle tracking sessions from session updates. Each update either records the time of
 * activity or measures how long the session has been idle. Once the idle time reaches
 * timeoutMillis, it runs timeoutAction once and resets.
 */
package app.overlay5

import app.tracking.Session
import app.tracking.SessionListener
import app.tracking.SessionMode
import com.belritra.datacapture.core.data.a_2

internal class IdleSessionListener : SessionListener {
    // -1 means no activity has been recorded since the last timeout.
    private var lastActivityTime: Long = -1L
    var timeoutMillis: Long = 1500L
        private set
    var timeoutAction: Runnable? = null

    override fun onSessionUpdate(
        mode: SessionMode,
        session: Session,
        data: a_2
    ) {
        val now = System.currentTimeMillis()

        // The -1 check makes the first update after construction or after a timeout count as
        // activity, which starts a fresh idle window.
        val hasActivity = session.trackedBarcodes().isNotEmpty() ||
                session.removedTrackedBarcodes().isNotEmpty() ||
                lastActivityTime == -1L

        if (hasActivity) {
            lastActivityTime = now
        } else if (session.addedTrackedBarcodes().isEmpty()) {
            val elapsed = now - lastActivityTime
            // For example, last activity at 10000 and now 11600 give 1600, which is at least 1500,
            // so the action runs.
            if (elapsed >= timeoutMillis) {
                timeoutAction?.run()
                // After the reset, the next update starts a new window instead of firing again.
                lastActivityTime = -1L
            }
        }
    }
}
