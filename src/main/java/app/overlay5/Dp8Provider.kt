/*
 * Supplies 8 dp converted to pixels as an Int, computed on every call.
 */
package app.overlay5

import dimension.DefaultArgs

object Dp8Provider : () -> Int {
    override fun invoke(): Int = DefaultArgs.dpToPx(8)
}
