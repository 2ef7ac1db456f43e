/*
 * Supplies the value DefaultArgs.dp gives for 8, recomputed on each call.
 */
package app.overlay5

import units.DefaultArgs

object EightDpSupplier : Function0<Any?> {

    override fun invoke(): Any {
        return DefaultArgs.dp(8)
    }
}
