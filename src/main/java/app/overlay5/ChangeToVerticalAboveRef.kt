/*
 * Turns changeToVerticalAbove on the captured calculator into a two-argument function, passing
 * both arguments on unchanged.
 */
package app.overlay5

internal class ChangeToVerticalAboveRef(
    private val receiver: PopupLayoutCalculator
) : Function2<IndicatorData, PopupSizes, Unit> {
    override fun invoke(indicatorData: IndicatorData, popupSizes: PopupSizes) {
        receiver.changeToVerticalAbove(indicatorData, popupSizes)
    }
}
