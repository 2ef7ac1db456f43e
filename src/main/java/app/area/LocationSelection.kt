package app.area

import com.belritra.datacapture.core.internal.sdk.area.NativeLocationSelection

/**
 * General interface for location selection in Data Capture SDK. Use a specific area implementation as needed.
 */
interface LocationSelection {
    /**
     * Implementations in this package answer by forwarding to their proxy object.
     */
    fun getNativeSelection(): NativeLocationSelection
}
