/*
 * Supplier that returns the result of DefaultArgs.dimension(24), typed as Any?, on each call.
 */
package app.overlay5

import app.viewutil.DefaultArgs

internal object DefaultTwentyFourProvider : () -> Any? {
    override operator fun invoke(): Any? {
        return DefaultArgs.dimension(24)
    }
}
