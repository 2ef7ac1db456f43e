/*
 * Returns DefaultArgs.dp(16.0f), recomputed on every invocation.
 */
package app.overlay5

import app.dimens.DefaultArgs

internal object SixteenDpProvider : Function0<Float> {
    override fun invoke(): Float {
        return DefaultArgs.dp(16.0f)
    }
}
