/*
 * Paints a region of an image. The region is given by a packed offset and size that the
 * constructor checks against the image's bounds. Painter.draw feeds alpha and color filter changes
 * into applyAlpha and applyColorFilter. Both return true here, so the base class never routes this
 * painter through an offscreen layer. drawContent passes the stored values directly to a single
 * image draw call.
 */
package painting

import a1.n_2
import a1.r_2
import a1.s_2
import o0.m_2
import p0.A0_2
import p0.A1_2
import p0.F1_2
import r0.f_2

/**
 * A [Painter] that draws an [F1_2].
 */
class BitmapPainter(
    private val image: F1_2,
    private val srcOffset: Long = n_2.b.a(),
    private val srcSize: Long = s_2.a(image.b(), image.a())
) : Painter() {
    /**
     * Starts at 1.0f, the same as Painter's own alpha, so the two stay in step until the first
     * change.
     */
    private var alpha: Float = 1.0f
    private var colorFilter: A0_2? = null
    private var filterQuality: Int = A1_2.a.a()

    /**
     * Validated source size, reported as the intrinsic size.
     */
    private val packedIntrinsicSize: Long

    /**
     * If any bound check fails, require throws IllegalArgumentException, so a painter is never
     * built with an out-of-range region.
     */
    init {
        require(
            n_2.h(srcOffset) >= 0 && n_2.i(srcOffset) >= 0 &&
                    r_2.g(srcSize) >= 0 && r_2.f(srcSize) >= 0 &&
                    r_2.g(srcSize) <= image.b() &&
                    r_2.f(srcSize) <= image.a()
        )
        packedIntrinsicSize = srcSize
    }

    override val intrinsicSize: Long
        get() = s_2.d(packedIntrinsicSize)

    /**
     * Returning true tells Painter.updateAlpha to skip the layer path.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: A0_2?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Equality ignores alpha and colorFilter, because they change while drawing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (!n_2.g(srcOffset, other.srcOffset)) return false
        if (!r_2.e(srcSize, other.srcSize)) return false
        if (!A1_2.d(filterQuality, other.filterQuality)) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + n_2.j(srcOffset)
        result = 31 * result + r_2.h(srcSize)
        result = 31 * result + A1_2.e(filterQuality)
        return result
    }

    /**
     * The destination size is the two Math.round results taken from scope.d(), so the region fills
     * the whole scope area.
     */
    override fun drawContent(scope: f_2) {
        // mask 328: destination offset, draw style and blend mode use their defaults
        f_2.Q0(
            scope,
            image,
            srcOffset,
            srcSize,
            0L,
            s_2.a(
                Math.round(m_2.i(scope.d())),
                Math.round(m_2.g(scope.d()))
            ),
            alpha,
            null,
            colorFilter,
            0,
            filterQuality,
            328,
            null
        )
    }

    override fun toString(): String =
        "BitmapPainter(" +
                "image=$image, " +
                "srcOffset=${n_2.m(srcOffset)}, " +
                "srcSize=${r_2.i(srcSize)}, " +
                "filterQuality=${A1_2.f(filterQuality)}" +
                ")"
}
