/*
 * Returns 32 converted through toDimension each time it is invoked.
 */
package app.overlay5

import app.units.toDimension

internal object ThirtyTwoTimeout : () -> Any? {
    override fun invoke(): Any = 32.toDimension()
}
