/*
 * Returns DefaultArgs.delayMillis for 192 milliseconds on each call.
 */
package app.overlay5

import util.DefaultArgs

internal object ShortDelayProvider : () -> Any? {
    override fun invoke(): Any? {
        return DefaultArgs.delayMillis(192)
    }
}
