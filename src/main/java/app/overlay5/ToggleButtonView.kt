/*
 * Draws a toggle as two stacked images, toggleOff beneath toggleOn, and shows its state by setting
 * their alphas opposite to each other. A click inverts the state. setToggled applies a state
 * either instantly or through a 300 ms cross-fade. Every applied change calls
 * signalStatusModeEnabled with the new state and the report flag. Disabling dims the whole view
 * when on, or swaps in a disabled off image when off.
 */
package app.overlay5

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import app.localization.SettingsAction

class ToggleButtonView(
    context: Context,
    animateToggle: Boolean,
    private val signalStatusModeEnabled: (Boolean, Boolean) -> Unit
) : FrameLayout(context) {
    /**
     * Fully opaque while off and transparent while on; secondaryImage always has the opposite
     * alpha.
     */
    private val primaryImage: ImageView
    private val secondaryImage: ImageView

    private var toggled: Boolean = false
    /**
     * Set when an animated change starts and cleared by the primary image's end action. Until
     * then, further animated requests are dropped.
     */
    private var animating: Boolean = false

    init {
        primaryImage = ImageView(context).apply {
            setImageResource(DrawableResourceIds.toggleOff)
            adjustViewBounds = true
        }
        // LayoutParams(-1, -1) means MATCH_PARENT in both dimensions, so the two images overlap
        // exactly.
        addView(primaryImage, LayoutParams(-1, -1))

        secondaryImage = ImageView(context).apply {
            setImageResource(DrawableResourceIds.toggleOn)
            adjustViewBounds = true
            alpha = 0f
        }
        // Added second, so it draws above the primary image and its alpha alone reveals the on
        // state.
        addView(secondaryImage, LayoutParams(-1, -1))

        contentDescription = SettingsAction.getToggleDescription()
        // A click always reports to the listener, and it animates only if the constructor flag is
        // set.
        setOnClickListener { setToggled(!toggled, true, animateToggle) }
    }

    /**
     * Both paths pass reportToListener through unchanged to signalStatusModeEnabled, together with
     * the stored state. A dropped animated request changes neither the state nor the callback.
     */
    fun setToggled(toggled: Boolean, reportToListener: Boolean, animate: Boolean) {
        if (animate) {
            synchronized(this) {
                // Requests arriving while a cross-fade is running are ignored.
                if (!animating) {
                    animating = true
                    this.toggled = toggled
                    // Both fades use the same 300 ms duration, and only the primary image's end
                    // action clears animating.
                    primaryImage.animate()
                        .setDuration(300L)
                        .alpha(if (this.toggled) 0f else 1f)
                        .withEndAction { animating = false }
                        .start()
                    secondaryImage.animate()
                        .setDuration(300L)
                        .alpha(if (this.toggled) 1f else 0f)
                        .start()
                    signalStatusModeEnabled(this.toggled, reportToListener)
                }
            }
        } else {
            // Without animation the requested state is applied at once.
            this.toggled = toggled
            primaryImage.alpha = if (this.toggled) 0f else 1f
            secondaryImage.alpha = if (this.toggled) 1f else 0f
            signalStatusModeEnabled(this.toggled, reportToListener)
        }
    }

    fun isToggled(): Boolean = toggled

    /**
     * Example: when on, disabling sets the whole-view alpha to 0.5. When off, only the primary
     * image source changes and alpha is left as it is.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (toggled) {
            alpha = if (enabled) 1f else 0.5f
        } else {
            primaryImage.setImageResource(
                if (enabled) DrawableResourceIds.toggleOff else DrawableResourceIds.toggleOffDisabled
            )
        }
    }
}
