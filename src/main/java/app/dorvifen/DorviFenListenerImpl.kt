/*
 * Listens to DorviFen session updates and forwards the fields of the first label in each update to
 * a callback given at construction. Observation start and stop events only run the inherited
 * behaviour.
 */
package app.dorvifen

import app.label.DorviFen
import app.label.DorviFenListener
import app.label.LazyDorviFenSession
import app.label2.CapturedLabelField
import com.belritra.datacapture.core.data.FrameData

class DorviFenListenerImpl : DorviFenListener {
    private val onCaptured: (fields: List<CapturedLabelField>) -> Unit

    constructor(onCaptured: (fields: List<CapturedLabelField>) -> Unit) {
            this.onCaptured = onCaptured
    }

    override fun onSessionUpdated(
        mode: DorviFen,
        session: LazyDorviFenSession,
        data: FrameData
    ) {
        super.onSessionUpdated(mode, session, data)
        // Only the first label is reported; when the session has no labels, or that label's fields
        // are null, the callback is not called.
        session.labels.firstOrNull()?.fields?.let { labels ->
            onCaptured(labels)
        }
    }

    override fun onObservationStopped(mode: DorviFen) {
        super.onObservationStopped(mode)
    }

    override fun onObservationStarted(mode: DorviFen) {
        super.onObservationStarted(mode)
    }
}
