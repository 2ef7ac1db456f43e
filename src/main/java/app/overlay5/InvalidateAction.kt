/*
 * Invalidates the stored CircleProgressView when called, ignoring the view passed in as the
 * argument.
 */
package app.overlay5

class InvalidateAction(private val view: CircleProgressView) : (CircleProgressView) -> Unit {
    override fun invoke(params: CircleProgressView) {
        view.invalidate()
    }
}
