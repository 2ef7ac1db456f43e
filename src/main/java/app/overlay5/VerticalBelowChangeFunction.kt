/*
 * Forwards indicator data and popup sizes to the calculator's changeToVerticalBelow, so that
 * layout change can be passed around as a function value.
 */
package app.overlay5

class VerticalBelowChangeFunction(
    private val receiver: PopupLayoutCalculator
) : Function2<IndicatorData, PopupSizes, Unit> {

    override fun invoke(indicatorData: IndicatorData, popupSizes: PopupSizes) {
        receiver.changeToVerticalBelow(indicatorData, popupSizes)
    }
}
