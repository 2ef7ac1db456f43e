package app.overlay2

import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay

/**
 * Exposes the Belritra native data capture overlay.
 */
interface DataCaptureOverlayProvider {
    /**
     * Underlying native overlay.
     */
    fun getNativeOverlay(): NativeDataCaptureOverlay?
}
