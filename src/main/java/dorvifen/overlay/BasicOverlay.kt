/*
 * Wraps a native basic overlay made from a mode and routes its tap and brush callbacks to a
 * replaceable Kotlin listener. The native overlay calls BasicOverlayListenerProxy, which calls
 * WeakOverlayDelegate, which reads the current listener on each call. Both hold this overlay only
 * through weak references, so the listener chain doesn't keep it reachable.
 */
package dorvifen.overlay

import app.label.DorviFen
import app.overlay2.DataCaptureOverlayProvider
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenBasicOverlay
import viewfinder.ViewfinderProxy

class BasicOverlay(
    impl: NativeDorviFenBasicOverlay
) : DataCaptureOverlayProvider {
    companion object {
        fun create(mode: DorviFen, view: DataCaptureView?): BasicOverlay {
            // Passes when either side has no context or both share the same one. Otherwise it
            // throws IllegalArgumentException before any native overlay is created.
            require(
                view == null || mode.dataCaptureContext == null || mode.dataCaptureContext == view.dataCaptureContext
            ) { "This overlay's mode and view are attached to different data capture contexts!" }
            val overlay = BasicOverlay(mode)
            view?.addOverlay(overlay)
            return overlay
        }
    }

    private val impl = BasicOverlayImpl(impl)

    val basicOverlay: NativeDorviFenBasicOverlay
        get() = impl.basicOverlay

    override val nativeOverlay: NativeDataCaptureOverlay
        get() = impl.nativeOverlay

    var viewfinder: ViewfinderProxy? = null
        set(value) {
            field = value
            // A null viewfinder passes null on to the native overlay.
            basicOverlay.setViewfinder(value?.impl())
        }

    /**
     * WeakOverlayDelegate reads this on every callback, so it can be replaced at any time. While
     * it is null, taps do nothing and brushes are null.
     */
    var listener: BasicOverlayListener? = null

    private constructor(mode: DorviFen) : this(
        NativeDorviFenBasicOverlay.create(
            mode.nativeDorviFen
        )
    )

    init {
        // Here `impl` is the native overlay passed to the constructor.
        impl.setListener(
            BasicOverlayListenerProxy(
                WeakOverlayDelegate(
                    this
                ),
                this
            )
        )
    }
}
