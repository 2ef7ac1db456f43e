/*
 * Places a count popup next to a barcode indicator. Construction builds the buttons from a map of
 * button types to actions and attaches the popup to the container. Each updateForBarcode call sets
 * two button states from the not-in-list status, measures the popup in both orientations, asks the
 * layout calculator for orientation and position, applies them, and makes the popup visible.
 * Measured sizes are cached in popupSizes and cleared whenever buttons are rebuilt or a button
 * state changes. The popup must be a CountPopupView and the positioner a PopupLayoutCalculator,
 * since every method casts to these types.
 */
package app.overlay5

import android.content.Context
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlayColorScheme
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountNotInListStatus
import com.belritra.datacapture.barcode.n9_2
import settings.CountPopupSettings

class CountPopupPresenter(
    context: Context,
    container: FrameLayout,
    private val listener: CountPopupListener,
    private val popup: CountPopup,
    buttonSettings: Map<ButtonType, () -> Unit>,
    private val popupPositioner: ScanResultMarker
) {
    /**
     * Cached horizontal and vertical measurements; null means the next updateForBarcode must
     * measure again.
     */
    private var popupSizes: PopupSizes? = null

    /**
     * Default wiring: a new CountPopupView, buttons from default CountPopupSettings and the
     * DEFAULT color scheme with the given listener, and a fresh PopupLayoutCalculator.
     */
    constructor(
        context: Context,
        layout: FrameLayout,
        listener: CountPopupListener
    ) : this(
        context,
        layout,
        listener,
        CountPopupView(context),
        ColorSchemeMapFactory.buildColorMap(
            CountPopupSettings(),
            NativeBarcodeCountBasicOverlayColorScheme.DEFAULT,
            listener
        ),
        PopupLayoutCalculator()
    )

    /**
     * Replaces every button with the map's entries in iteration order and drops cached sizes,
     * because the measured size depends on which buttons exist.
     */
    private fun applyButtonSettings(buttonSettings: Map<ButtonType, () -> Unit>) {
        (popup as CountPopupView).clearButtons()
        for (entry in buttonSettings) {
            (popup as CountPopupView).addButton(entry.key, entry.value)
        }
        popupSizes = null
    }

    init {
        applyButtonSettings(buttonSettings)
        (popup as CountPopupView).attachTo(container)
    }

    fun hide() {
        (popup as CountPopupView).visibility = View.INVISIBLE
    }

    /**
     * Rebuilds all buttons from the new settings and color scheme, reusing the listener captured
     * at construction.
     */
    fun updateSettings(
        settings: CountPopupSettings,
        colorScheme: NativeBarcodeCountBasicOverlayColorScheme
    ) {
        val colorMap: Map<ButtonType, () -> Unit> =
            ColorSchemeMapFactory.buildColorMap(settings, colorScheme, listener)
        applyButtonSettings(colorMap)
    }

    /**
     * Only stores the size on the calculator; nothing is measured, placed or redrawn here.
     */
    fun setAvailableSize(availableSize: Size) {
        (popupPositioner as PopupLayoutCalculator).availableSize = availableSize
    }

    fun updateForBarcode(
        barcodeState: NativeBarcodeCountNotInListStatus,
        barcodeInfo: BarcodeInfo
    ) {
        // Example: REJECTED gives hiddenTotal false and hiddenNotAcceptedCount true; ACCEPTED
        // gives the reverse; NONE gives true for both.
        val hiddenTotal: Boolean = barcodeState != NativeBarcodeCountNotInListStatus.REJECTED

        val hiddenNotAcceptedCount: Boolean = (
            barcodeState != NativeBarcodeCountNotInListStatus.ACCEPTED
        )

        // Both calls run even if the first reports a change, so each button always receives its
        // state.
        val totalUpdated: Boolean = (popup as CountPopupView).setButtonState(0, hiddenTotal)
        val notAcceptedUpdated: Boolean = (popup as CountPopupView).setButtonState(1, hiddenNotAcceptedCount)

        // Cached sizes no longer match once the buttons have changed.
        if (totalUpdated || notAcceptedUpdated) {
            popupSizes = null
        }

        val indicator = IndicatorData(barcodeInfo)
        val calculator = popupPositioner
        // Measures only on a cache miss; both orientations are measured together so later calls
        // reuse the pair whichever orientation is chosen.
        val sizes = popupSizes
            ?: run {
                val horizontalWidth: Size = (popup as CountPopupView).measureSize(n9_2.HORIZONTAL)
                val verticalHeight: Size = (popup as CountPopupView).measureSize(n9_2.VERTICAL)
                val newSize = PopupSizes(horizontalWidth, verticalHeight)
                popupSizes = newSize
                newSize
            }

        // The result carries the chosen orientation, the x and y position, and whether the
        // placement was adjusted.
        val result = (calculator as PopupLayoutCalculator).calculate(indicator, sizes)
        val state = result.orientation

        val popupView = popup as CountPopupView
        // Orientation value 1 is treated as vertical and anything else as horizontal, matching the
        // 0 and 1 written below.
        val isVertical: Boolean = (popupView.orientation == 1)

        val expectedOrientation: n9_2 =
            if (isVertical) n9_2.VERTICAL else n9_2.HORIZONTAL
        // Orientation is written only when it differs from the current one.
        if (expectedOrientation != state) {
            // Any n9_2 value other than HORIZONTAL or VERTICAL throws here.
            val newOrientation = when (state) {
                n9_2.HORIZONTAL -> 0
                n9_2.VERTICAL -> 1
                else -> throw NoWhenBranchMatchedException()
            }
            popupView.orientation = newOrientation
        }

        val x = result.x
        val y = result.y
        (popup as CountPopupView).setPosition(x, y)

        // The listener hears about an adjusted placement before the popup becomes visible.
        if (result.isAdjusted) {
            listener.onPopupAdjusted()
        }

        (popup as CountPopupView).visibility = View.VISIBLE
    }
}
