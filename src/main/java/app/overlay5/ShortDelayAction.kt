/*
 * Provides DefaultArgs.create(250) as a factory with no parameters, producing a new value on each
 * call.
 */
package app.overlay5

import timing.DefaultArgs

internal object ShortDelayAction : Function0<Any?> {
    override fun invoke() = DefaultArgs.create(250)
}
