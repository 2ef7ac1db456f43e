/*
 * Supplies DefaultArgs.dp for 4.0f on each call, passing a Float where its siblings pass an Int.
 */
package app.overlay5

import units.DefaultArgs

object FourDpSupplier : Function0<Any?> {

    override fun invoke(): Any {
        return DefaultArgs.dp(4.0f)
    }
}
