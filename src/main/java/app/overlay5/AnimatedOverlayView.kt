/*
 * A view that shows a background drawable chosen by its color scheme and can pulse by scaling.
 * startPulse shrinks it to 0.667 and animates both axes back to 1.0 over 1000 ms with a
 * CosineInterpolator; the end action snaps it back to 0.667 and starts again while the animating
 * flag stays set, so each cycle lasts one second. stopPulse clears that flag, so the next end
 * action does not restart the cycle.
 */
package app.overlay5

import android.content.Context
import android.view.View
import app.animation.CosineInterpolator
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlayColorScheme

class AnimatedOverlayView(context: Context) : View(context) {
    /**
     * Guards the pulse loop: startPulse ignores calls while it is true, and the end action
     * restarts the cycle only while it is true.
     */
    private var animating = false
    private var colorScheme: com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlayColorScheme = com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlayColorScheme.DEFAULT

    init {
        setBackgroundResource(getBackgroundResource())
    }

    /**
     * Maps each of the two schemes to its drawable, for example ACCESSIBLE to
     * DrawableResourceIds.accessibleBackground.
     */
    private fun getBackgroundResource(): Int {
        return when (colorScheme) {
            com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlayColorScheme.DEFAULT -> DrawableResourceIds.defaultBackground
            com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlayColorScheme.ACCESSIBLE -> DrawableResourceIds.accessibleBackground
        }
    }

    fun setColorScheme(scheme: com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlayColorScheme) {
        // The background is picked only here and in init, so changing the field without this call
        // would leave the old drawable shown.
        colorScheme = scheme
        setBackgroundResource(getBackgroundResource())
    }

    fun startPulse() {
        onAttachedToWindow()
        if (!animating) {
            animating = true
            scaleX = 0.667f
            scaleY = 0.667f
            startAnimation()
        }
    }

    private fun startAnimation() {
        animate()
            .setInterpolator(CosineInterpolator())
            .setDuration(1000)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .withEndAction {
                onAnimationEnd()
            }
            .start()
    }

    private fun onAnimationEnd() {
        if (animating) {
            animating = true
            scaleX = 0.667f
            scaleY = 0.667f
            startAnimation()
        }
    }

    fun stopPulse() {
        onDetachedFromWindow()
        clearAnimation()
        animating = false
    }
}
