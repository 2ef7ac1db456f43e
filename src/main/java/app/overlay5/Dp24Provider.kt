/*
 * Supplies 24 dp converted to pixels as a Float, computed on every call.
 */
package app.overlay5

import dimension.DefaultArgs

object Dp24Provider : () -> Float {
    override fun invoke(): Float = DefaultArgs.dpToPxF(24f)
}
