/*
 * Function adapter that forwards an indicator and popup sizes to changeToHorizontalRight on the
 * stored PopupLayoutCalculator.
 */
package app.overlay5

class ChangeToHorizontalRightRef2(private val receiver: PopupLayoutCalculator) : (IndicatorData, PopupSizes) -> Unit {
    override fun invoke(indicator: IndicatorData, popup: PopupSizes) {
        receiver.changeToHorizontalRight(indicator, popup)
    }
}
