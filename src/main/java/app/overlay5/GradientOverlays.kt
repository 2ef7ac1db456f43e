package app.overlay5

import android.view.Gravity
import android.widget.FrameLayout

/**
 * Helper class for gradient overlay effects. Contains methods for creating gradient overlays with
 * various color configurations.
 */
class GradientOverlays private constructor() {
  companion object {
    /**
     * Builds the same transparent, transparent, colour stops that createGradientColors returns.
     */
    fun createGradientOverlay(
            container: FrameLayout,
            diameter: Int,
            offset: Int,
            color: Int,
    ): PulseAnimator {
      return addGradientOverlay(
              container,
              diameter,
              offset,
              intArrayOf(color and 0xFFFFFF or (0.coerceIn(0, 255) shl 24), color and 0xFFFFFF or (0.coerceIn(0, 255) shl 24), color),
      )
    }

    /**
     * Adds a configurable gradient overlay to the provided container.
     *
     * @param container The container ViewGroup to add the gradient overlay to
     * @param viewWidth Width of the overlay view
     * @param gradientDiameter Diameter of the gradient circle
     * @param colors Array of colors to create the gradient
     * @return The created overlay attached to the container
     */
    fun addGradientOverlay(
            container: FrameLayout,
            viewWidth: Int,
            gradientDiameter: Int,
            colors: IntArray,
    ): PulseAnimator {
      val context = container.context

      // Create the gradient overlay
      val gradientOverlay = PulseAnimator(context, viewWidth, gradientDiameter, colors, 0)

      // Add it as the first child so it appears behind all other views
      container.addView(gradientOverlay, 0)

      // Set layout params to center the gradient in a square of the view width
      gradientOverlay.layoutParams = FrameLayout.LayoutParams(
              viewWidth,
              viewWidth,
      ).apply {
        gravity = Gravity.CENTER
      }
      return gradientOverlay
    }
    /**
     * Creates a gradient with the specified base color, automatically adding transparency.
     *
     * @param baseColor The base color for the gradient
     * @return An array of colors to be used with addGradientOverlay
     */
    fun createGradientColors(baseColor: Int): IntArray {
      // Return an array with two fully transparent entries followed by the original color
      return intArrayOf(
              baseColor and 0xFFFFFF or (0.coerceIn(0, 255) shl 24), // Fully transparent
              baseColor and 0xFFFFFF or (0.coerceIn(0, 255) shl 24), // Fully transparent
              baseColor, // Original color
      )
    }
  }
}
