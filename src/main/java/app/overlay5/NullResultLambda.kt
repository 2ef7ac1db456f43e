/*
 * Function on a tracked barcode that ignores its input and always returns null.
 */
package app.overlay5

import barcode.tracked.TrackedBarcode

internal object NullResultLambda : Function1<TrackedBarcode, Any?> {
    override fun invoke(p1: TrackedBarcode): Any? {
        return null
    }
}
