/*
 * Function object that forwards an indicator and popup sizes to the calculator's
 * changeToVerticalAbove.
 */
package app.overlay5

internal class VerticalAboveReference(
    private val receiver: PopupLayoutCalculator,
) : (IndicatorData, PopupSizes) -> Unit {
    override fun invoke(
        indicatorData: IndicatorData,
        popupSizes: PopupSizes,
    ) {
        receiver.changeToVerticalAbove(indicatorData, popupSizes)
    }
}
