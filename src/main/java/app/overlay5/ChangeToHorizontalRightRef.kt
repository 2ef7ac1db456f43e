/*
 * Function object that forwards indicator data and popup sizes to changeToHorizontalRight on the
 * stored calculator.
 */
package app.overlay5

internal class ChangeToHorizontalRightRef(
    private val receiver: PopupLayoutCalculator
) : (IndicatorData, PopupSizes) -> Unit {
    override fun invoke(p0: IndicatorData, p1: PopupSizes) {
        receiver.changeToHorizontalRight(p0, p1)
    }
}
