/*
 * Supplies DefaultArgs.toPx(240) as the default size, recomputed on each call.
 */
package app.overlay5

import app.units.DefaultArgs

internal object DefaultSizeProvider : () -> Any {
    override fun invoke(): Any {
        return DefaultArgs.toPx(240)
    }
}
