/*
 * Bridges an untyped two-argument callback to changeToHorizontalLeft; the arguments must be
 * IndicatorData, then PopupSizes.
 */
package app.overlay5

internal class HorizontalLeftAdapter(private val calculator: PopupLayoutCalculator) :
    (Any, Any) -> Unit {
    override fun invoke(data: Any, sizes: Any): Unit {
        calculator.changeToHorizontalLeft(data as IndicatorData, sizes as PopupSizes)
    }
}
