/*
 * Wraps a native circular location selection and hands out both its general and radius-specific
 * forms, delegating each lookup to a CloseScannerUseCase built once from the wrapped native
 * object.
 */
package app.area

import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.internal.sdk.area.NativeLocationSelection
import com.belritra.datacapture.core.internal.sdk.area.NativeRadiusLocationSelection

/**
 * Location selection defined by a circular area with a specified radius.
 */
class RadiusLocationSelection(
    impl: NativeRadiusLocationSelection,
) : LocationSelection {
    private val proxy =
        CloseScannerUseCase(impl)

    override fun getNativeSelection(): NativeLocationSelection {
        return proxy.getNativeSelection()
    }

    /**
     * Creates the native selection from the radius first, so every instance still goes through the
     * primary constructor and its proxy.
     */
    constructor(radius: FloatWithUnit) : this(NativeRadiusLocationSelection.create(radius))

    fun getRadiusSelection(): NativeRadiusLocationSelection {
        return proxy.getRadiusSelection()
    }
}
