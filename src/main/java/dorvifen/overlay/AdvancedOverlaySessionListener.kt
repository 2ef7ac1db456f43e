/*
 * On each session update, turns the session's labels into overlay items and tells the advanced
 * overlay which are new, which it already has and which have gone. All of this runs while holding
 * a lock on the augmenter's d() result.
 */
package dorvifen.overlay

import app.label.DorviFen
import app.label.DorviFenListener
import app.label.LazyDorviFenSession
import app.model.Label
import app.overlay3.ImageLabelOverlay
import app.overlay3.LabelFieldItem
import app.overlay3.LabelItem
import com.belritra.datacapture.core.data.FrameData

internal class AdvancedOverlaySessionListener(private val overlay: AdvancedOverlay) :
    DorviFenListener {
    override fun onSessionUpdated(
        mode: DorviFen,
        session: LazyDorviFenSession,
        data: FrameData
    ) {
        synchronized(AdvancedOverlay.augmenterOf(overlay).d()) {
            val augmenter = AdvancedOverlay.augmenterOf(overlay) as? ImageLabelOverlay
            augmenter?.let {
                // A null settings object gives null here, and a property value that isn't a String
                // makes the cast throw.
                it.setSelectedLabelId(
                    mode.settings?.getProperty("ADVANCED_OVERLAY_ANCHOR_TO_FIELD") as String?
                )
            }
            val visualFeedback = AdvancedOverlay.augmenterOf(overlay).d()
            // Each label yields its own item followed by one item per field, so two labels with 3
            // and 1 fields give 6 items.
            val labels = session.labels.flatMap { label ->
                listOf(LabelItem(label)) + label.fields.map { field ->
                    LabelFieldItem(label.trackingId.toString(), field)
                }
            }
            // Split into objects that are already tracked and those seen for the first time.
            val (attached, newlyTracked) = labels.partition { it.text in visualFeedback }
            // If d() holds A and B and this frame yields A and C, then C is passed as added, A as
            // updated and B as removed.
            AdvancedOverlay.updateTrackedObjects(
                overlay,
                session.frameSeqId,
                newlyTracked,
                attached,
                visualFeedback - labels.map(Label::text).toSet()
            )
        }
    }
}
