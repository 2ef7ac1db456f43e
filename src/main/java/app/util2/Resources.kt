/*
 * Closes a nullable resource, adding any close failure to an existing cause as suppressed.
 */
package app.util2

fun AutoCloseable?.closeWithSuppressed(cause: Throwable?) {
    if (this == null) return
    // Without a cause, an exception from close reaches the caller.
    if (cause == null) {
        this.close()
        return
    }
    try {
        this.close()
    } catch (e: Throwable) {
        cause.addSuppressed(e)
    }
}
