/*
 * Supplier that returns the result of DefaultArgs.dimension(12), typed as Any?, on each call.
 */
package app.overlay5

import app.viewutil.DefaultArgs

internal object DefaultTwelveProvider : () -> Any? {
    override operator fun invoke(): Any? {
        return DefaultArgs.dimension(12)
    }
}
