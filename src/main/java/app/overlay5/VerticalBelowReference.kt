/*
 * Function object that forwards an indicator and popup sizes to the calculator's
 * changeToVerticalBelow.
 */
package app.overlay5

internal class VerticalBelowReference(
    private val receiver: PopupLayoutCalculator,
) : (IndicatorData, PopupSizes) -> Unit {
    override fun invoke(
        indicatorData: IndicatorData,
        popupSizes: PopupSizes,
    ) {
        receiver.changeToVerticalBelow(indicatorData, popupSizes)
    }
}
