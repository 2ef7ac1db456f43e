/*
 * Binds one PopupLayoutCalculator so callers can pass indicator data and popup sizes straight to
 * changeToVerticalBelow.
 */
package app.overlay5

internal class ChangeToVerticalBelowReference(private val calculator: PopupLayoutCalculator) : Function2<IndicatorData, PopupSizes, Unit> {
    override fun invoke(indicatorData: IndicatorData, popupSizes: PopupSizes) {
        this.calculator.changeToVerticalBelow(indicatorData, popupSizes)
    }
}
