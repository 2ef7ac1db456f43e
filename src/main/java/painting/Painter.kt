package painting

import a1.t_2
import o0.g_2
import o0.j_2
import o0.m_2
import o0.n_2
import p0.A0_2
import p0.O1_2
import p0.U_2
import r0.f_2

/**
 * Base class for content that is drawn into an [f_2] with a given size,
 * alpha and color filter.
 */
abstract class Painter {
    /**
     * Alpha most recently applied to this [Painter].
     */
    private var alpha: Float = 1.0f

    /**
     * Color filter most recently applied to this [Painter].
     */
    private var colorFilter: A0_2? = null

    /**
     * Layout direction seen during the last [draw] call.
     */
    private var layoutDirection: t_2 = t_2.Ltr

    /**
     * Offscreen buffer used to apply alpha and color filter values
     * that this [Painter] does not consume itself
     */
    private var layer: O1_2? = null

    /**
     * Set when an alpha or color filter that the subclass did not consume has to be applied
     * through [layer]; [draw] reads it to decide whether to draw offscreen.
     */
    private var usingLayer: Boolean = false

    /**
     * Intrinsic size of this [Painter] as a packed size value.
     */
    abstract val intrinsicSize: Long

    /**
     * Draw lambda that forwards to [drawContent].
     */
    private val drawCallback: (f_2) -> Unit = { drawContent(it) }

    /**
     * Method implemented by subclasses to do custom drawing.
     */
    protected abstract fun drawContent(scope: f_2)

    /**
     * Lets subclasses consume the alpha value during drawing.
     * Returning true means the subclass applies the alpha itself
     * instead of it being applied through an offscreen layer.
     */
    protected abstract fun applyAlpha(alpha: Float): Boolean

    /**
     * Lets subclasses consume the [A0_2] value during drawing.
     * Returning true means the subclass applies the [A0_2] itself
     * instead of it being applied through an offscreen layer.
     */
    protected abstract fun applyColorFilter(colorFilter: A0_2?): Boolean

    /**
     * Callback to notify a [Painter] that the layout direction of the
     * [f_2] has changed.
     * Defaults to `false`
     */
    protected open fun onLayoutDirectionChanged(
        layoutDirection: t_2
    ): Boolean {
        return false
    }

    /**
     * Draws into the provided [f_2] with the given size, [alpha] and
     * [A0_2]. The drawing region is inset so that it matches the given size.
     *
     * @param scope [f_2] used to draw into a corresponding drawing environment.
     * @param size The size of the area to draw within the [f_2].
     * @param alpha The opacity to be applied to the [Painter] when it is drawn.
     * @param colorFilter A0_2? to apply to content when it is drawn.
     */
    fun draw(
        scope: f_2,
        size: Long,
        alpha: Float,
        colorFilter: A0_2?
    ) {
        // These updates run before any drawing, so [usingLayer] and the subclass state match the
        // values passed in this call.
        updateAlpha(alpha)
        updateColorFilter(colorFilter)
        updateLayoutDirection(scope.layoutDirection)

        // Right and bottom insets shrink the drawing area to the requested size. For example, a
        // 100x80 area with a 60x50 size gives insets of 40 and 30.
        val scaleX = m_2.i(scope.d()) - m_2.i(size)
        val scaleY = m_2.g(scope.d()) - m_2.g(size)
        scope.b1().c().f(
            0f,
            0f,
            scaleX,
            scaleY
        )

        // skip rendering calls when fully transparent or when the size is empty
        if (alpha > 0.0f) {
            // The finally block undoes the inset even if drawContent throws, so the caller's
            // drawing area is restored.
            try {
                // A zero or negative width or height skips drawing, but the inset is still undone.
                if (m_2.i(size) > 0.0f && m_2.g(size) > 0.0f) {
                    if (usingLayer) {
                        val bounds = n_2.a(m_2.i(size), m_2.g(size))
                        val paint = j_2.b(g_2.b.c(), bounds)
                        val canvas = scope.b1().h()
                        try {
                            // The layer save is paired with the restore in the finally block, so
                            // the canvas save stack stays balanced.
                            canvas.e(paint, ensureLayer())
                            drawContent(scope)
                        } finally {
                            canvas.w()
                        }
                    } else {
                        drawContent(scope)
                    }
                }
            } finally {
                scope.b1().c().f(
                    -0.0f,
                    -0.0f,
                    -scaleX,
                    -scaleY
                )
            }
        } else {
            // The inset must be undone on every path, including when nothing is drawn because
            // alpha is zero.
            scope.b1().c().f(
                -0.0f,
                -0.0f,
                -scaleX,
                -scaleY
            )
        }
    }

    private fun updateAlpha(alpha: Float) {
        // Only a changed value reaches applyAlpha or the layer, so repeated draws with the same
        // alpha do no extra work.
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                // Full opacity needs no offscreen pass, so the existing layer's alpha is reset and
                // the layer is bypassed.
                if (alpha == 1.0f) {
                    layer?.c(alpha)
                    usingLayer = false
                } else {
                    ensureLayer().c(alpha)
                    usingLayer = true
                }
            }

            // The value is stored even when the subclass consumed it, so the next comparison sees
            // the latest value.
            this.alpha = alpha
        }
    }

    private fun updateColorFilter(colorFilter: A0_2?) {
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    layer?.j(null)
                    usingLayer = false
                } else {
                    ensureLayer().j(colorFilter)
                    usingLayer = true
                }
            }

            this.colorFilter = colorFilter
        }
    }

    private fun updateLayoutDirection(layoutDirection: t_2) {
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }
    }

    private fun ensureLayer(): O1_2 {
        // The layer is created on first need and reused after that.
        return layer ?: U_2.a().also {
            this.layer = it
        }
    }
}
