/*
 * Base class for pill-shaped views in the keyboard's top bar. It fills its parent and tints a pill
 * drawable with the current theme's letter color. Subclasses report a PredictionTypes value and
 * whether another prediction shows different content. type caches predictionType on first read, so
 * subclasses can compare types before casting.
 */
package co.quavinia.syremex.core.prediction.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.Keep
import co.quavinia.syremex.core.themes.KeyboardTheme
import co.quavinia.syremex.core.themes.ThemesHelper
import res.AppDrawables

@Keep
abstract class TopBarPrediction(context: Context) : FrameLayout(context) {
  companion object {
    private const val PILL_ALPHA = 38
  }

  val type by lazy { predictionType }
  var theme: KeyboardTheme? = null
    private set

  init {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    clipChildren = false
    isSoundEffectsEnabled = false
  }

  val lettersColor: Int?
    get() = ThemesHelper.currentTheme?.keyLetters

  open fun onThemeChanged(theme: KeyboardTheme) {}

  /**
   * Asks the parent not to intercept taps but allows interception on ACTION_MOVE, so the parent
   * can take over a move gesture.
   */
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    var disallowInterceptTouchEvent = true
    if (event != null && event.actionMasked == MotionEvent.ACTION_MOVE) {
      disallowInterceptTouchEvent = false
    }
    parent.requestDisallowInterceptTouchEvent(disallowInterceptTouchEvent)
    return super.onTouchEvent(event)
  }

  @Suppress("MagicNumber")
  fun setPillBackground(
    color: Int? = lettersColor,
    alpha: Int = PILL_ALPHA,
  ) {
    // The resource is reloaded on every call, and mutate keeps the tint and alpha from changing
    // other users of the same drawable.
    setBackgroundResource(AppDrawables.pillBackground)
    color?.let { setBackgroundColor(background.mutate(), it) }
    // The default alpha of 38 out of 255 is about 15% opacity.
    background.alpha = alpha
  }

  private fun setBackgroundColor(
    drawable: Drawable,
    color: Int,
  ) {
    // Other drawable types keep the color from their resource.
    when (drawable) {
      is ShapeDrawable -> {
        drawable.paint.color = color
      }
      is ColorDrawable -> {
        drawable.color = color
      }
      is GradientDrawable -> {
        drawable.setColor(color)
      }
      is InsetDrawable -> {
        // Unwraps an inset so that the drawable inside it is tinted.
        drawable.drawable?.let { setBackgroundColor(it, color) }
      }
    }
  }

  @Suppress("MagicNumber")
  fun dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density).toInt()

  /**
   * Takes a dimension resource id and returns its pixel value, which the resource system has
   * already scaled.
   */
  fun dpToPx(dpDimen: Int): Int = resources.getDimension(dpDimen).toInt()

  abstract val predictionType: PredictionTypes

  abstract fun isDifferent(prediction: TopBarPrediction): Boolean
}
