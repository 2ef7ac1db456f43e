package converter

import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush
import com.belritra.datacapture.core.ui.style.Brush

/**
 * Turns the public SDK values the listeners return into the native values the overlays take.
 */
object NativeJsonConverter {
    fun toNativeBrush(brush: Brush): NativeBrush = NativeBrush(brush.fillColor, brush.strokeColor, brush.strokeWidth)
}
