/*
 * Fetches the delegate on every call and returns its unrecognized brush.
 */
package app.overlay5

internal class UnrecognizedBrushGetter(
    private val owner: BarcodeStatusResolver
) : (Unit) -> Any? {
    override fun invoke(it: Unit): Any? {
        return owner.getDelegate().getUnrecognizedBrush()
    }
}
