/*
 * Returns the Long default that DefaultArgs resolves for key 8, resolving it again on every
 * invocation.
 */
package app.overlay5

import app.defaults.DefaultArgs

internal object DefaultDelayLambda2 : Function0<Long> {

    override fun invoke(): Long = DefaultArgs.resolve(8)
}
