/*
 * Function object that forwards indicator data and popup sizes to the calculator's
 * changeToHorizontalRight, so that step can be passed around as a value.
 */
package app.overlay5

internal class ChangeToHorizontalRightFunction(private val receiver: PopupLayoutCalculator) : Function2<IndicatorData, PopupSizes, Unit> {
    override fun invoke(p1: IndicatorData, p2: PopupSizes) {
        receiver.changeToHorizontalRight(p1, p2)
    }
}
