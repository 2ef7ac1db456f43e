/*
 * Adapts native basic-overlay callbacks to a BasicOverlayListener. Each callback first checks that
 * the BasicOverlay is still reachable, then uses the proxy cache to get Kotlin-side objects for
 * the native arguments. It then calls the listener and, for brushes, converts the result back to a
 * native brush.
 */
package dorvifen.overlay

import app.label3.LabelMapper
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush
import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel
import com.belritra.datacapture.label.internal.module.data.NativeLabelField
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenBasicOverlay
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenBasicOverlayListener
import converter.NativeJsonConverter
import java.lang.ref.WeakReference

internal class BasicOverlayListenerProxy(
    private val listener: BasicOverlayListener,
    overlay: BasicOverlay,
    private val proxyCache: ProxyCache = globalProxyCache()
) : NativeDorviFenBasicOverlayListener() {
    /**
     * Weak, so this native listener doesn't keep the overlay reachable. Once the overlay is
     * collected, brush callbacks return null and taps are ignored.
     */
    private val overlayRef = WeakReference<BasicOverlay>(overlay)

    override fun brushForField(
        overlay: NativeDorviFenBasicOverlay,
        field: NativeLabelField,
        label: NativeCapturedLabel
    ): NativeBrush? {
        // Holding the result in a local keeps the overlay reachable for the rest of this call,
        // including inside the lambdas below.
        val currentOverlay = overlayRef.get() ?: return null
        // Each getOrPut is keyed on a native object and given a lambda that builds its Kotlin
        // counterpart. The overlay maps to currentOverlay, while fields and labels are converted
        // by LabelMapper.
        val brush = listener.brushForField(
            proxyCache.getOrPut(
                keyClass = NativeDorviFenBasicOverlay::class, key = overlay,
                scope = null,
                defaultValue = { currentOverlay }
            ),
            proxyCache.getOrPut(keyClass = NativeLabelField::class, key = field, scope = null, defaultValue = {
                LabelMapper.toLabelField(native = field)
            }
            ),
            proxyCache.getOrPut(keyClass = NativeCapturedLabel::class, key = label, scope = null, defaultValue = {
                LabelMapper.toCapturedLabel(native = label)
            }
            )
        )
        // A null brush from the listener stays null; any other brush is converted to the native
        // brush type.
        return brush?.let { NativeJsonConverter.toNativeBrush(it) }
    }

    override fun brushForLabel(
        overlay: NativeDorviFenBasicOverlay,
        label: NativeCapturedLabel
    ): NativeBrush? {
        val currentOverlay = overlayRef.get() ?: return null
        val brush = listener.brushForLabel(
            proxyCache.getOrPut(
                keyClass = NativeDorviFenBasicOverlay::class, key = overlay,
                scope = null,
                defaultValue = { currentOverlay }
            ),
            proxyCache.getOrPut(keyClass = NativeCapturedLabel::class, key = label, scope = null, defaultValue = {
                LabelMapper.toCapturedLabel(native = label)
            }
            )
        )
        return brush?.let { NativeJsonConverter.toNativeBrush(it) }
    }

    /**
     * Same steps as the brush callbacks, but there is no result to convert.
     */
    override fun onLabelTapped(overlay: NativeDorviFenBasicOverlay, label: NativeCapturedLabel) {
        val currentOverlay = overlayRef.get() ?: return
        return listener.onLabelTapped(
            proxyCache.getOrPut(
                keyClass = NativeDorviFenBasicOverlay::class, key = overlay,
                scope = null,
                defaultValue = { currentOverlay }
            ),
            proxyCache.getOrPut(keyClass = NativeCapturedLabel::class, key = label, scope = null, defaultValue = {
                LabelMapper.toCapturedLabel(native = label)
            }
            )
        )
    }
}
