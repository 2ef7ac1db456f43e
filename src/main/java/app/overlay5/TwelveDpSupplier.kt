/*
 * Supplies the value DefaultArgs.dp gives for 12, recomputed on each call.
 */
package app.overlay5

import units.DefaultArgs

object TwelveDpSupplier : Function0<Any?> {

    override fun invoke(): Any {
        return DefaultArgs.dp(12)
    }
}
