/*
 * Returns the result of DefaultArgs.create(10) each time it is invoked.
 */
package app.overlay5

import defaults.DefaultArgs

internal object DefaultTimeoutProvider : Function0<Any> {
    override fun invoke(): Any = DefaultArgs.create(10)
}
