package app.overlay2

import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay
import com.belritra.datacapture.core.ui.overlay.DataCaptureOverlay

/**
 * Exposes the Belritra native data capture overlay.
 */
interface DataCaptureOverlayProvider : DataCaptureOverlay {
    /**
     * Underlying native overlay.
     */
    val nativeOverlay: NativeDataCaptureOverlay?
}
