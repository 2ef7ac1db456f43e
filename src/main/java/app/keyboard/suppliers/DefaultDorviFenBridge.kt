/*
 * Implements DorviFen mode handling for a deserializer bridge. It builds modes, settings and basic
 * or advanced overlays from JSON strings through the factory companions, copies the owner's
 * viewfinder and location selection onto overlays and settings, and attaches overlays to a
 * DataCaptureView. The owner is reached only through ownerRef, a weak reference that starts empty.
 * parseSettings, createBasicOverlay and updateSettings dereference it with !!, so it must be
 * assigned and still reachable before they run, while updateBasicOverlay does nothing without it.
 */
package app.keyboard.suppliers

import app.context.DataCaptureContext
import app.feedback.DorviFenFeedback
import app.json.JsonValue
import app.label.DorviFen
import app.label.DorviFenSettings
import app.modebridge.ClearableModeBridge
import com.belritra.datacapture.core.ui.DataCaptureView
import dorvifen.overlay.AdvancedOverlay
import dorvifen.overlay.BasicOverlay
import java.lang.ref.WeakReference

internal class DefaultDorviFenBridge : DorviFenModeHandler, ClearableModeBridge {
    /**
     * Holds null until assigned from outside. Being weak, it does not keep the owner reachable, so
     * callers cannot assume the owner is still there.
     */
    var ownerRef: WeakReference<DorviFenDeserializerBridge> = WeakReference(null)

    /**
     * Throws NullPointerException if the owner is gone; otherwise the result is
     * DorviFenSettings.factory parsing defaultSettings as JSON.
     */
    override fun parseSettings(defaultSettings: String): DorviFenSettings {
        val owner = ownerRef.get()!!
        owner.location.locationSelection
        return DorviFenSettings.factory.fromJson(defaultSettings)
    }

    override fun createBasicOverlay(mode: DorviFen): BasicOverlay {
        val p = ownerRef.get()!!
        p.adapter?.viewfinder
        return BasicOverlay.companion.create(mode, null)
    }

    /**
     * Does nothing when the owner has been collected, has no adapter, or its adapter has no
     * viewfinder; in those cases the overlay keeps whatever viewfinder it already had.
     */
    override fun updateBasicOverlay(overlay: BasicOverlay, json: JsonValue) {
        ownerRef.get()?.let { owner ->
            owner.adapter?.viewfinder?.let { viewfinder ->
                // Viewfinders of the SDK's internal viewfinder type are passed on as null.
                overlay.viewfinder =
                    if (viewfinder is com.belritra.datacapture.core.internal.sdk.ui.viewfinder.a_2) null else viewfinder
            }
        }
    }

    override fun updateAdvancedOverlay(overlay: AdvancedOverlay, json: JsonValue) {
    }

    override fun applySettings(mode: DorviFen, settings: DorviFenSettings) {
        mode.applySettings(settings)
    }

    override fun updateMode(mode: DorviFen, json: JsonValue) {
    }

    override fun getRecommendedCameraSettings(): DorviFenFeedback =
        DorviFen.companion.recommendedCameraSettings()

    /**
     * Needs a live owner, since !! throws otherwise. A null location selection on the owner leaves
     * settings.locationSelection as it was instead of clearing it.
     */
    override fun updateSettings(settings: DorviFenSettings, json: JsonValue) {
        val helper = ownerRef.get()!!

        helper.location.locationSelection?.let { loc ->
            // Location selections of the SDK's internal area type are passed on as null.
            settings.locationSelection =
                if (loc is com.belritra.datacapture.core.internal.sdk.area.a_2) null else loc
        }
    }

    override fun createAdvancedOverlay(mode: DorviFen): AdvancedOverlay =
        AdvancedOverlay.companion.create(mode, null)

    /**
     * defaultSettings is parsed into settings first, and the companion then builds the mode bound
     * to dataCaptureContext from those settings.
     */
    override fun createMode(dataCaptureContext: DataCaptureContext, defaultSettings: String): DorviFen =
        DorviFen.companion.create(dataCaptureContext, DorviFenSettings.factory.fromJson(defaultSettings))

    override fun changeBasicOverlayAddedToView(
        overlay: BasicOverlay,
        view: DataCaptureView,
        added: Boolean
    ) {
        // The added flag chooses which of the two DataCaptureView calls receives the overlay; the
        // advanced-overlay variant below follows the same rule.
        if (added) view.r(overlay) else view.A(overlay)
    }

    override fun changeAdvancedOverlayAddedToView(
        overlay: AdvancedOverlay,
        view: DataCaptureView,
        added: Boolean
    ) {
        if (added) view.r(overlay) else view.A(overlay)
    }

    override fun clear() {
    }
}
