/*
 * Supplies the 8 dp size from DefaultArgs.dp when the lazy value is first read.
 */
package app.overlay5

import app.units.DefaultArgs

internal object EightSizeSupplier : ()  -> Any? by {
    DefaultArgs.dp(8)
}
