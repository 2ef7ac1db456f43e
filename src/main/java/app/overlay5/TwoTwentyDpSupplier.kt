/*
 * Supplies the value DefaultArgs.dp gives for 220, recomputed on each call.
 */
package app.overlay5

import units.DefaultArgs

object TwoTwentyDpSupplier : Function0<Any?> {

    override fun invoke(): Any {
        return DefaultArgs.dp(220)
    }
}
