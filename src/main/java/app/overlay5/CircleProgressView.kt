/*
 * Draws a fixed-size round control in one of two states: when inactive, a white disc with a
 * smaller disc in the ring color on top; when active, a single disc in the active color. A pulse
 * animator is attached at construction, with a gradient running from the ring color to
 * transparent. The color and state setters ignore no-op changes. They post a redraw through
 * ViewSizeUtils.postLayoutAction only when the change is visible in the current state. Dimensions
 * come from companion values shared by all instances.
 */
package app.overlay5

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.ViewSizeUtils

/**
 * Round view that draws a ring, or a filled circle while active, and runs a pulse
 * animation around it through [Animatable].
 *
 * [start] and [stop] delegate directly to the [PulseAnimator].
 */
class CircleProgressView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), Animatable {

    private val ringPaint: Paint = Paint().apply {
        color = resources.getColor(R.color.sc_loading_activity_indicator_color, context.theme)
        style = Paint.Style.FILL
    }

    private val backgroundPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    private val activePaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    private var active: Boolean = false

    private val spinner: PulseAnimator

    init {
        isClickable = true
        isFocusable = true
        elevation = shadowElevation
        // Lets children draw outside this view's bounds.
        clipChildren = false

        // The pulse colors are read from ringPaint, so ringPaint must already be initialized here;
        // property initializers above run before this block.
        spinner = GradientOverlays.addGradientOverlay(
            view = this,
            strokeWidth = pulseStrokeWidth,
            color = Color.TRANSPARENT,
            colors = getColors(getRingColor())
        )

        // Without this the view skips draw() and the circles are never painted.
        setWillNotDraw(false)
    }

    override fun start() {
        spinner.start()
    }

    override fun stop() {
        spinner.stop()
    }

    override fun isRunning(): Boolean = spinner.isRunning()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // All circles are centered at (radius, radius), not at the measured center, and the active
        // disc uses activeRadius instead of the full radius.
        if (active) {
            canvas.drawCircle(
                radius.toFloat(),
                radius.toFloat(),
                activeRadius.toFloat(),
                activePaint
            )
        } else {
            // The white full-radius disc is drawn first and the ring-color disc inset by
            // strokeWidth on top, leaving a white band; for example, radius 24 with strokeWidth 3
            // leaves a 3-pixel band.
            canvas.drawCircle(
                radius.toFloat(),
                radius.toFloat(),
                radius.toFloat(),
                backgroundPaint
            )
            canvas.drawCircle(
                radius.toFloat(),
                radius.toFloat(),
                radius.toFloat() - strokeWidth.toFloat(),
                ringPaint
            )
        }
    }

    override fun getMinimumHeight(): Int = size.toInt()

    override fun getMinimumWidth(): Int = size.toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored, and both dimensions are always exactly size pixels,
        // truncated by toInt.
        val exactSize = MeasureSpec.makeMeasureSpec(size.toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(exactSize, exactSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The outline provider is replaced on every size change so it receives the current width
        // and height.
        outlineProvider = OvalOutlineProvider(this, w, h)
    }

    fun setRingColor(color: Int) {
        // Returns early on an unchanged color, so the pulse colors are not reset and no redraw is
        // posted.
        if (color == ringPaint.color) return
        ringPaint.color = color
        spinner.setPulseColors(getColors(color))
        // The ring color is only drawn while inactive, so an active view just stores it; the pulse
        // colors are updated in either state.
        if (!active) {
            ViewSizeUtils.postLayoutAction(this) { invalidate() }
        }
    }

    fun getRingColor(): Int = ringPaint.color

    fun setActiveColor(color: Int) {
        if (color == activePaint.color) return
        activePaint.color = color
        // The active color is only drawn while active, so an inactive view stores it without
        // redrawing.
        if (active) {
            ViewSizeUtils.postLayoutAction(this) { invalidate() }
        }
    }

    fun setActive(active: Boolean) {
        if (active == this.active) return
        this.active = active
        // The two states draw differently, so every real state change posts a redraw.
        ViewSizeUtils.postLayoutAction(this) { invalidate() }
    }

    fun isActive(): Boolean = active

    companion object CircleDefaults {
        // Dimensions are resolved once, on first use.
        private val radius: Number by lazy(RadiusLambda)

        private val size: Number by lazy(SizeLambda)

        private val activeRadius: Number by lazy(ActiveRadiusLambda)

        private val strokeWidth: Number by lazy(StrokeWidthLambda)

        private val elevationValue: Number by lazy(ElevationLambda)

        private val pulseWidth: Number by lazy(PulseWidthLambda)

        private val shadowElevation: Float
            get() = elevationValue.toFloat()

        private val pulseStrokeWidth: Float
            get() = pulseWidth.toFloat()

        /**
         * The pulse gradient runs from the given color to fully transparent.
         */
        private fun getColors(color: Int): IntArray = intArrayOf(color, Color.TRANSPARENT)
    }
}
