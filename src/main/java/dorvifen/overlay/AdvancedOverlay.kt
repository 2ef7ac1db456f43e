/*
 * Builds the advanced label overlay. create picks an augmenter from the mode's native setting and
 * constructs the overlay. Its init wraps a new native advanced overlay and registers an
 * AdvancedOverlaySessionListener on the mode, and only then is the overlay handed to the view. On
 * each frame that listener calls back through the companion's internal helpers to read the
 * augmenter and push added, updated and removed items. Scan-area guides, the native overlay and AR
 * feature availability are all read from or written to the wrapped native object.
 */
package dorvifen.overlay

import android.annotation.SuppressLint
import android.view.View
import app.label.DorviFen
import app.model.Label
import app.overlay2.DataCaptureOverlayProvider
import app.overlay3.ImageOverlayFactory
import app.overlay3.LabelFieldItem
import app.overlay3.LabelItem
import app.overlay3.LabelOverlayFactory
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.common.geometry.PointWithUnit
import com.belritra.datacapture.core.internal.sdk.capture.NativeFeatureAvailability
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay
import com.belritra.datacapture.core.internal.sdk.ui.overlay.h_2
import com.belritra.datacapture.core.internal.sdk.ui.overlay.k_2
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenAdvancedOverlay
import license.ImagesLicenseFeature

@SuppressLint("ViewConstructor")
class AdvancedOverlay private constructor(
    mode: DorviFen,
    view: DataCaptureView?,
    augmenter: k_2.b_2,
    heldLicenseFeature: ImagesLicenseFeature
) : DataCaptureOverlayProvider, h_2<Label>(mode, view, augmenter, heldLicenseFeature) {
    companion object {
        /**
         * Lets AdvancedOverlaySessionListener, which holds only the overlay, read the augmenter
         * passed to the base constructor.
         */
        internal fun augmenterOf(overlay: AdvancedOverlay): k_2 {
            return overlay.augmenter
        }

        /**
         * Forwards one frame's sequence id and its added, updated and removed items to B, keeping
         * that argument order.
         */
        internal fun updateTrackedObjects(
            overlay: AdvancedOverlay,
            frameSeqId: Long,
            added: Iterable<*>,
            updated: Iterable<*>,
            removed: Iterable<*>
        ) {
            overlay.B(frameSeqId, added, updated, removed)
        }

        fun create(
            mode: DorviFen,
            view: DataCaptureView?
        ): AdvancedOverlay {
            // The mode's native flag is read only once, at creation: engine-driven animations
            // select LabelOverlayFactory, and anything else selects ImageOverlayFactory.
            val augmenter =
                if (mode.nativeDorviFen.shouldUseEngineDrivenAnimations()) LabelOverlayFactory() else ImageOverlayFactory()
            val overlay =
                AdvancedOverlay(mode, view, augmenter, ImagesLicenseFeature.create())
            // By this point init has created the native overlay and registered the session
            // listener. A null view skips attaching.
            view?.r(overlay)
            return overlay
        }
    }

    private val overlay: AdvancedOverlayImpl

    fun impl(): NativeDorviFenAdvancedOverlay {
        return overlay.overlay
    }

    // The listener is not stored; reading it always yields null.
    var listener: AdvancedOverlayListener?
        get() = null
        set(listener) {
        }

    /**
     * Asked of the native overlay on every read; the value is not cached.
     */
    override val requireArFeatureAvailabilityFromContext: NativeFeatureAvailability
        get() = impl().requireArFeatureAvailabilityFromContext()

    var shouldShowScanAreaGuides: Boolean
        get() = overlay.shouldShowScanAreaGuides
        set(value) {
            overlay.shouldShowScanAreaGuides = value
        }

    override val nativeOverlay: NativeDataCaptureOverlay
        get() = overlay.nativeOverlay

    init {
        // Every property below reads through this wrapper, so it must be assigned before any of
        // them is used.
        val nativeOverlay = NativeDorviFenAdvancedOverlay.create(mode.nativeDorviFen)
        this.overlay = AdvancedOverlayImpl(nativeOverlay)
        val listener = AdvancedOverlaySessionListener(this)
        // Inserting at index 0 puts this listener ahead of every listener already in the mode's
        // list.
        mode.listeners.add(0, listener)
    }

    /**
     * Neither label item kind gets an anchor here, and w and x below likewise return null for both
     * kinds.
     */
    override fun t(trackedObject: Label): Anchor? {
        return when (trackedObject) {
            is LabelItem, is LabelFieldItem -> {
                null
            }
        }
    }

    override fun w(trackedObject: Label, view: View): PointWithUnit? {
        return when (trackedObject) {
            is LabelItem, is LabelFieldItem -> null
        }
    }

    override fun x(trackedObject: Label): View? {
        return when (trackedObject) {
            is LabelItem, is LabelFieldItem -> null
        }
    }
}
