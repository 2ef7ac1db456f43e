/*
 * A touch view that, while drawing is enabled, records a finger stroke twice: as an on-screen path
 * in pixels and as a list of points divided by display density. A down event starts the path and
 * notifies the listener. Move events extend it. An up event closes the path, hands the collected
 * points to onSelectionFinished and clears both. When drawing is disabled, down and move events
 * fall through to the standard View handling. A release after moving less than TAP_THRESHOLD on
 * both axes is treated as a click.
 */
package app.overlay5

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import app.units.DefaultArgs
import com.belritra.datacapture.core.common.geometry.Point
import kotlin.math.abs
import kotlin.math.max

@SuppressLint("ViewConstructor")
class FreehandDrawView(context: Context) : View(context) {
  companion object {
    private val STROKE_WIDTH = DefaultArgs.dpToPxFloat(8f)
    /**
     * Largest per-axis movement in pixels below which a touch sequence counts as a tap.
     */
    private val TAP_THRESHOLD = DefaultArgs.dpToPxFloat(5f)
      // ~#2EC1C2 with 0.3 alpha
      private val STROKE_COLOR = Color.argb(77, 46, 193, 194)
  }

  private val paint = Paint()
  private var currentPath: Path? = null
  private val selectLinePoints = ArrayList<Point>()

  private val density: Float
  private var listener: FreehandListener? = null
  private val lastPoint = PointF()
  /**
   * Largest x or y distance from the down point seen in the current gesture, used only for tap
   * detection.
   */
  private var movedDistance = 0f
  private var drawingEnabled = false
  fun setListener(listener: FreehandSelectionHandler) {
    this.listener = listener
  }

  fun setDrawingEnabled(enabled: Boolean) {
    drawingEnabled = enabled
    // Disabling drops any stroke in progress, so a later up event reports nothing to the listener.
    if (!enabled) {
      selectLinePoints.clear()
      currentPath = null
    }
    invalidate()
  }

  init {
    paint.apply {
      isAntiAlias = true
        color = STROKE_COLOR
      style = Paint.Style.STROKE
        this.strokeWidth = STROKE_WIDTH
      strokeCap = Paint.Cap.ROUND
    }
    density = context.resources.displayMetrics.density

    isClickable = true
    isFocusable = true
    isFocusableInTouchMode = true
    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
  }

  override fun onDraw(canvas: Canvas) {
    currentPath?.let { canvas.drawPath(it, paint) }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    var handled = true
    // Other action codes, including events from additional fingers, are reported as unhandled.
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        lastPoint.set(event.x, event.y)
        movedDistance = 0f
        if (drawingEnabled) {
          selectLinePoints.add(Point(event.x / density, event.y / density))
          currentPath = Path().apply { moveTo(event.x, event.y) }
          listener?.onSelectionStarted()
        } else {
          handled = super.onTouchEvent(event)
        }
      }
      MotionEvent.ACTION_MOVE -> {
        // Keeps the largest per-axis offset from the down point; for example, moves of (3, 1) and
        // then (2, 6) px leave 6.
        movedDistance =
                max(movedDistance, max(abs(event.x - lastPoint.x), abs(event.y - lastPoint.y)))
        if (drawingEnabled) {
          selectLinePoints.add(Point(event.x / density, event.y / density))
          currentPath?.lineTo(event.x, event.y)
          invalidate()
        } else {
          handled = super.onTouchEvent(event)
        }
      }
      MotionEvent.ACTION_UP -> {
        // With TAP_THRESHOLD at 5 dp on a density-2 screen, a gesture that stays within 10 px on
        // both axes calls performClick, whether or not drawing is enabled.
        if (movedDistance < TAP_THRESHOLD) {
          performClick()
        }
        // A path exists only if drawing was enabled at the down event, so taps in disabled mode
        // skip the listener.
        currentPath?.let { path ->
          path.close()
          listener?.onSelectionFinished(selectLinePoints)
          currentPath = null
          // The listener gets this same list, which is emptied right after the callback, so it
          // must copy the points to keep them.
          selectLinePoints.clear()
          invalidate()
        }
      }
      MotionEvent.ACTION_CANCEL -> {
        currentPath = null
        selectLinePoints.clear()
        invalidate()
      }
      else -> handled = false
    }
    return handled
  }

  override fun performClick(): Boolean {
    // Resets tap tracking before the standard click handling runs.
    movedDistance = 0f
    lastPoint.set(0f, 0f)
    invalidate()
    return super.performClick()
  }
}
