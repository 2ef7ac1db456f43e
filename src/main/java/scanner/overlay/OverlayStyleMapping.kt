/*
 * Converts overlay styles between the native and public enums in both directions. Each when has no
 * else branch, so it must be exhaustive: FRAME is the only constant on either side, and adding a
 * constant to either enum stops this from compiling until a branch is added.
 */
package scanner.overlay

import com.belritra.datacapture.barcode.ui.overlay.BarcodeCaptureOverlayStyle
import com.belritra.datacapture.barcode.ui.overlay.NativeBarcodeCaptureOverlayStyle

internal fun NativeBarcodeCaptureOverlayStyle.toBarcodeCaptureOverlayStyle(): BarcodeCaptureOverlayStyle {
    return when (this) {
        NativeBarcodeCaptureOverlayStyle.FRAME -> BarcodeCaptureOverlayStyle.FRAME
    }
}

internal fun BarcodeCaptureOverlayStyle.toNativeBarcodeCaptureOverlayStyle(): NativeBarcodeCaptureOverlayStyle {
    return when (this) {
        BarcodeCaptureOverlayStyle.FRAME -> NativeBarcodeCaptureOverlayStyle.FRAME
    }
}
