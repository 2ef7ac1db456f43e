/*
 * Wraps a native selection overlay. Most setters and dispose pass straight to a delegate, while
 * init registers aimed and tracked brush providers on the native object. Those providers reach
 * back to this overlay's aimedBrushProvider and trackedBrushProvider through weak references,
 * consulting them per barcode. Instances come from Factory.create, which first calls e_2.a with
 * the mode, view and ContextMismatchMessage, then builds the native overlay with a fresh default
 * viewfinder and passes the result to the view.
 */
package galdetra.overlay

import com.belritra.datacapture.barcode.selection.internal.module.ui.overlay.NativeGaldeTraBasicOverlay
import com.belritra.datacapture.barcode.selection.ui.overlay.GaldeTraBasicOverlayStyle
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay
import com.belritra.datacapture.core.internal.sdk.ui.overlay.e_2
import com.belritra.datacapture.core.ui.DataCaptureView
import app.overlay2.DataCaptureOverlayProvider
import viewfinder.DefaultViewfinder
import viewfinder.ViewfinderProxy
import selection.BarcodeSelection
import selection.BrushProvider
import selection.BrushProviderWrapper
import style.Brush

class GaldeTraBasicOverlay(
    impl: NativeGaldeTraBasicOverlay,
    val viewfinder: ViewfinderProxy
) : DataCaptureOverlayProvider {

    private val delegate = GaldeTraBasicOverlayDelegate(impl)

    var aimedBrushProvider: BrushProvider? = null
        private set

    var trackedBrushProvider: BrushProvider? = null
        private set

    /**
     * Creates the native overlay from the mode's and viewfinder's native objects before init runs,
     * so the brush providers are registered on that same object.
     */
    private constructor(
        mode: BarcodeSelection,
        viewfinder: ViewfinderProxy,
        style: GaldeTraBasicOverlayStyle
    ) : this(
        impl = NativeGaldeTraBasicOverlay.create(
            mode.impl(),
            viewfinder.impl(),
            style
        ),
        viewfinder = viewfinder
    )

    init {
        // The native overlay asks these weakly bound providers for brushes per barcode.
        impl.setAimedBarcodeBrushProvider(BrushProviderWrapper(AimedBrushProvider(this), this))
        impl.setTrackedBarcodeBrushProvider(BrushProviderWrapper(TrackedBrushProvider(this), this))
    }

    fun impl(): NativeGaldeTraBasicOverlay = delegate.impl()

    fun dispose() = delegate.dispose()

    override val nativeOverlay: NativeDataCaptureOverlay
        get() = delegate.nativeOverlay

    fun setAimedBrush(brush: Brush) = delegate.setAimedBrush(brush)

    fun setTrackedBrush(brush: Brush) = delegate.setTrackedBrush(brush)

    fun setHighlightBrush(brush: Brush) = delegate.setHighlightBrush(brush)

    fun setShowScanArea(showScanArea: Boolean) = delegate.setShowScanArea(showScanArea)

    companion object Factory {
        // A null view still yields an overlay; it is simply not passed to any view.
        fun create(
            galdeTra: BarcodeSelection,
            view: DataCaptureView?,
            style: GaldeTraBasicOverlayStyle
        ): GaldeTraBasicOverlay {
            e_2.a(galdeTra, view, ContextMismatchMessage)

            // Each call creates a new DefaultViewfinder, which stays reachable through the
            // viewfinder property.
            return GaldeTraBasicOverlay(
                mode = galdeTra,
                viewfinder = DefaultViewfinder(),
                style = style
            ).also {
                view?.r(it)
            }
        }

    }
}
