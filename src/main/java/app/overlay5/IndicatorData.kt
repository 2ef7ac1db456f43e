/*
 * Holds an indicator's integer position and scaled size, and totalSize adds a lazily computed base
 * length to that size.
 */
package app.overlay5

class IndicatorData(private val x: Int, private val y: Int, val scaledSize: Int)
{
    val totalSize: Int = scaledSize + baseLength
    val x2: Int
        get() = x
    val y2: Int
        get() = y

    companion object
    {
        private val baseLength: Int by lazy(OffsetSupplier)
        internal val gap by lazy(DefaultTimeoutLambda)
        private val baseDimension: Float by lazy(HalfScreenSizeProvider)
    }

    /**
     * The center is truncated toward zero, and the size is the scale times the shared base
     * dimension, truncated, so a scale of 0.5 gives half of it.
     */
    constructor(barcodeInfo: BarcodeInfo) :
            this(barcodeInfo.center.x.toInt(), barcodeInfo.center.y.toInt(), (barcodeInfo.scale * baseDimension).toInt())
}
