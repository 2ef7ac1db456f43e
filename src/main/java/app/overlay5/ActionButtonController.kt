package app.overlay5

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import app.settings.OverlaySettings

/**
 * Manages the Action component for the scanner overlay. Handles creation, configuration,
 * visibility, layout, and animations for the Action instance.
 */
class ActionButtonController(
        private val layoutHelper: OverlayLayoutHelper,
        container: RelativeLayout,
) : ActionControl {

  /** Presenter for rendering the action in the container */
  private val presenter: RenderQueue<RelativeLayout> = RenderQueue(container)

  /** The ActionButton instance managed by this controller. */
  private var button: ActionButton? = null

  /** Visibility state of the action button. Controls whether the button is visible to the user. */
  override var visible: Boolean = OverlaySettings.actionButtonVisible

  /** Content description for accessibility purposes. */
  private var contentDescription  = OverlaySettings.actionButtonContentDescription

  /** Click listener for the action button. */
  override var onClick: () -> Unit = {}

  /**
   * Creates a new ActionButton instance with standard configuration.
   *
   * @return A configured ActionButton instance ready for display
   */
  private fun createButton(context: Context): ActionButton {
    return ActionButton(context, null, 0).apply {
      layoutParams = createLayoutParams()
      visibility = View.INVISIBLE
      // The lambda reads the onClick property at click time, so reassigning onClick after creation
      // still takes effect.
      setOnClickListener { onClick() }
      // The qualifier is needed because inside apply, a plain contentDescription would refer to
      // the View's own property.
      setContentDescription(this@ActionButtonController.contentDescription)
      id = ActionButtonDefaults.viewId()
      button = this
    }
  }

  /** Creates layout parameters for the action button based on device orientation. */
  private fun createLayoutParams(): RelativeLayout.LayoutParams {
    // Orientation is read on every call, so each rebuild follows the current orientation.
    val context = presenter.container.context
    // Landscape anchors the button bottom-end, using bottomOffset below it and edgeMargin at the
    // end. Portrait anchors it bottom-start, using edgeMargin as the bottom margin.
    val action =
            if (ScreenOrientation.isLandscape(context)) {
              // Landscape mode: position at bottom-end
              val icon = RelativeLayout.LayoutParams(
                      RelativeLayout.LayoutParams.WRAP_CONTENT,
                      RelativeLayout.LayoutParams.WRAP_CONTENT,
              )
              icon.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
              icon.bottomMargin =
                      layoutHelper.bottomOffset()
              icon.addRule(RelativeLayout.ALIGN_PARENT_END)
              icon.marginEnd =
                      layoutHelper
                      .edgeMargin()
              icon
            } else {
              // Portrait mode: position at bottom-start
              val icon = RelativeLayout.LayoutParams(
                      RelativeLayout.LayoutParams.WRAP_CONTENT,
                      RelativeLayout.LayoutParams.WRAP_CONTENT,
              )
              icon.addRule(RelativeLayout.ALIGN_PARENT_START)
              icon.marginStart = ActionButtonDefaults.marginStart()
              icon.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
              icon.bottomMargin = layoutHelper.edgeMargin()
              icon
            }
    return action
  }

  /** Shows the action button with animation. */
  override fun animateIn() {
    val currentButton = button
    presenter.show({ context -> createButton(context) }, currentButton)
  }

  /**
   * The value is stored so that a button created later picks it up. An existing button is updated
   * straight away.
   */
  override fun setContentDescription(value: String) {
    this.contentDescription = value
    button?.contentDescription = this.contentDescription
  }

  /** Updates the layout parameters of the action button to match current device orientation. */
  override fun refreshLayout() {
    // Update visibility state and layout parameters
    button?.visibility = if (visible) View.VISIBLE else View.INVISIBLE

    if (visible) {
      button?.layoutParams = createLayoutParams()
    }
    // Params are reapplied whether or not the button is visible, so an orientation change is
    // applied to a hidden button too.
    button?.let { view -> view.layoutParams = createLayoutParams() }
  }
}
