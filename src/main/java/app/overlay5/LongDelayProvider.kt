/*
 * Returns DefaultArgs.delayMillis for 350 milliseconds on each call.
 */
package app.overlay5

import util.DefaultArgs

internal object LongDelayProvider : () -> Any? {
    override fun invoke(): Any? {
        return DefaultArgs.delayMillis(350)
    }
}
