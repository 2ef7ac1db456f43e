/*
 * Returns 10 converted through toDimension each time it is invoked.
 */
package app.overlay5

import app.units.toDimension

internal object TenSecondTimeout : () -> Any? {
    override fun invoke(): Any = 10.toDimension()
}
