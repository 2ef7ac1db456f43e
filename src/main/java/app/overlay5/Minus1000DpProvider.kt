/*
 * Supplies -1000 dp converted to pixels as an Int on every call.
 */
package app.overlay5

import dimension.DefaultArgs

object Minus1000DpProvider : () -> Int {
    override fun invoke(): Int = DefaultArgs.dpToPx(-1000)
}
