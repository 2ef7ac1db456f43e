package app.area

import com.belritra.datacapture.core.common.geometry.SizeWithUnit
import com.belritra.datacapture.core.internal.sdk.area.NativeLocationSelection
import com.belritra.datacapture.core.internal.sdk.area.NativeRectangularLocationSelection

/**
 * Location selection defined by a rectangular area.
 *
 * Instances are created with the [create] function.
 */
class RectangularLocationSelection internal constructor(
    impl: NativeRectangularLocationSelection,
) : LocationSelection {
    private val proxy =
        PendingTarget(impl)

    override fun getNativeSelection(): NativeLocationSelection {
        return proxy.getNativeSelection()
    }

    fun getRectangularSelection(): NativeRectangularLocationSelection {
        return proxy.getRectangularSelection()
    }

    /**
     * The constructor is internal, so outside the module this factory is the only way to build an
     * instance.
     */
    companion object {

        /**
         * Returns a new instance of [RectangularLocationSelection]
         * specified by the provided `size`.
         */
        fun create(size: SizeWithUnit): RectangularLocationSelection {
            // The native selection is created without a size and sized before wrapping, so the
            // returned instance always carries the given size.
            return RectangularLocationSelection(
                NativeRectangularLocationSelection.create().apply {
                    setWidthAndHeight(
                        size.width,
                        size.height
                    )
                }
            )
        }
    }
}
