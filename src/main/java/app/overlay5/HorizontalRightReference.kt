/*
 * Adapts PopupLayoutCalculator.changeToHorizontalRight into a two-argument function taking
 * indicator data and popup sizes.
 */
package app.overlay5

class HorizontalRightReference(
      private val calculator: PopupLayoutCalculator,) :  (IndicatorData, PopupSizes) -> Unit {
    override fun invoke(finalIndicatorData: IndicatorData, finalPopupSizes: PopupSizes) {
        calculator.changeToHorizontalRight(finalIndicatorData, finalPopupSizes)
    }
}
