package app.overlay5

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.settings.OverlaySettings
import app.units.DefaultArgs

/**
 * Controller for the FloatingButton component. Handles floating button creation, layout and
 * visibility.
 */
class FloatingButtonController(container: FrameLayout) : FloatingControl {

  /** The FloatingButton instance managed by this controller. */
  override var button: FloatingButton? = null
    private set

  /**
   * The setting is read once, at construction.
   */
  override var enabled: Boolean = OverlaySettings.floatingButtonEnabled

  override var shown: Boolean = false

  /** Presenter for rendering the button in the container */
  private val presenter: RenderQueue<FrameLayout> = RenderQueue(container)

  /**
   * Creates a new FloatingButton instance with standard configuration.
   *
   * @return A configured FloatingButton instance ready for display
   */
  private fun createButton(context: Context): FloatingButton {
    return FloatingButton(context, null, 0).apply {
      // Set layout parameters for top positioning with margins
      val layoutParams =
          FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              DefaultArgs.dpToPx(48), // Fixed height in dp
              Gravity.TOP,
              )
      // Determine which margin to use based on orientation
      val margin =
          if (ScreenOrientation.isLandscape(presenter.container.context)) {
            LARGE_MARGIN // Large margin for landscape
          } else {
            SMALL_MARGIN // Small margin for portrait
          }

      // Apply same margin to both start and end
      layoutParams.marginStart = margin
      layoutParams.marginEnd = margin
      this.layoutParams = layoutParams
      // Initially hidden
      visibility = View.INVISIBLE
      // Keeping the reference lets refreshLayout and updatePosition reach the view the presenter
      // creates.
      button = this
    }
  }

  /** Shows the floating button through the presenter. */
  override fun animateIn() {
    val currentButton = button
    // The factory is passed along with the current button, which is still null until createButton
    // has run once.
    presenter.show({ context -> createButton(context) }, currentButton)
  }

  /**
   * Refreshes the floating button's layout and visibility.
   *
   * This method:
   * - Sets the visibility to VISIBLE or INVISIBLE based on the shown and enabled state
   * - Updates the layout with appropriate margins
   */
  override fun refreshLayout() {
    // Set visibility based on whether the button has been shown
    button?.let { view ->
      view.visibility = if (shown && enabled) View.VISIBLE else View.INVISIBLE
    }

    // Update layout if visible
    if (shown && enabled) {
      // A fresh params object replaces the old one, so a bottomMargin set by updatePosition goes
      // back to 0 here.
      button?.let { view ->
        // Create new layout parameters with appropriate margins
        val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DefaultArgs.dpToPx(48),
                Gravity.TOP,
        )

        // Determine which margin to use based on orientation
        val margin =
                if (ScreenOrientation.isLandscape(presenter.container.context)) {
                    LARGE_MARGIN
                } else {
                    SMALL_MARGIN
                }

        // Apply appropriate margin based on device orientation
        layoutParams.marginStart = margin
        layoutParams.marginEnd = margin

        // Apply updated layout
        view.layoutParams = layoutParams
      }
    }
  }

  override fun updatePosition(verticalMargin: Int, horizontalMargin: Int) {
      presenter.update { view ->
          val layoutParams = view.layoutParams as FrameLayout.LayoutParams
          layoutParams.bottomMargin = verticalMargin
          layoutParams.marginStart = horizontalMargin
          layoutParams.marginEnd = horizontalMargin
          view.layoutParams = layoutParams
      }
  }

  /**
   * Margins are converted once, when the companion is first used, and are not recomputed
   * afterwards.
   */
  companion object {
    // Margin values in dp for different orientations
    private val SMALL_MARGIN = DefaultArgs.dpToPx(16) // Margin for portrait orientation
    private val LARGE_MARGIN = DefaultArgs.dpToPx(80) // Margin for landscape orientation
  }
}
