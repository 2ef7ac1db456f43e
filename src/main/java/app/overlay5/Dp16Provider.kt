/*
 * Supplies 16 dp converted to pixels as a Float, computed on every call.
 */
package app.overlay5

import dimension.DefaultArgs

object Dp16Provider : () -> Float {
    override fun invoke(): Float = DefaultArgs.dpToPxF(16f)
}
