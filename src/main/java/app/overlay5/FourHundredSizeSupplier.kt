/*
 * Supplies the 400 dp size from DefaultArgs.dp when the lazy value is first read.
 */
package app.overlay5

import app.units.DefaultArgs

internal object FourHundredSizeSupplier : () -> Any? by {
    DefaultArgs.dp(400)
}
