/*
 * Eases in and out along half a cosine wave, so inputs 0, 0.5 and 1 give 0, 0.5 and 1.
 */
package app.animation

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.cos

class CosineInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = (-(cos(PI * input) - 1) / 2).toFloat()
}
