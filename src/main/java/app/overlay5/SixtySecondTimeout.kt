/*
 * Returns 60 converted through toDimension each time it is invoked.
 */
package app.overlay5

import app.units.toDimension

internal object SixtySecondTimeout : () -> Any? {
    override fun invoke(): Any = 60.toDimension()
}
