/*
 * Places a button container inside a RelativeLayout by choosing its orientation, padding,
 * anchoring rules and margins. Every input is read through a supplier at each layout call, so the
 * result follows the current screen, preview and torch state. A view taller than it is wide gets a
 * horizontal row, and any other view gets a vertical column with the two paddings swapped.
 * Low-resolution previews anchor the container next to the shutter button. High-resolution
 * previews choose a corner or an edge of the capture view according to the screen size category.
 */
package app.overlay5

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.screen.PreviewResolutionHandler
import app.screen.ScreenSizeHandler
import com.belritra.datacapture.barcode.find.ui.ScreenSizeCategory
import com.belritra.datacapture.core.common.geometry.Anchor

internal class ButtonLayoutHandler(
    private val shouldShow: () -> Boolean,
    private val dataCaptureViewGetter: () -> View,
    private val shutterButtonViewGetter: () -> View,
    private val screenSizeHandler: ScreenSizeHandler,
    private val previewResolutionHandler: PreviewResolutionHandler,
    private val isShowingProgressBar: () -> Boolean,
    private val isShowingTorchButton: () -> Boolean,
    private val torchButtonPosition: () -> Anchor,
    private val isTallFormFactor: (View) -> Boolean,
) : LayoutHandler {

    /**
     * The view must be a ButtonContainerView and the parent a RelativeLayout, or the casts throw
     * ClassCastException.
     */
    override fun layout(view: View, parent: ViewGroup) {
        val container = view as ButtonContainerView
        val relativeLayout = parent as RelativeLayout
        val isVisible = shouldShow()
        val sizeCategory = screenSizeHandler.getScreenSize()
        val isHighResolution = previewResolutionHandler.isHighResolution()
        val isPortrait = isTallFormFactor(relativeLayout)
        val dataCaptureViewId = dataCaptureViewGetter().id
        val shutterButtonId = shutterButtonViewGetter().id
        val isTorchVisible = isShowingTorchButton()
        val isProgressVisible = isShowingProgressBar()
        // The torch position is resolved for the current orientation before the small-screen
        // corner checks below compare it.
        val anchor = AnchorMapping.resolveAnchor(torchButtonPosition(), isPortrait)
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        // Both branches end in false, so the compact flag set below comes only from the
        // small-screen, high-resolution test.
        val isCompact = if (isPortrait) {
            container.orientation = LinearLayout.HORIZONTAL
            container.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            // With a low-resolution preview, the row sits centered directly above the shutter
            // button.
            if (!isHighResolution) {
                layoutParams.addRule(RelativeLayout.ABOVE, shutterButtonId)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.bottomMargin = belowMargin
            } else {
                when (sizeCategory) {
                    ScreenSizeCategory.SMALL -> {
                        // When a torch button sits at the resolved top-left, the container takes
                        // the top-end corner, and otherwise the top-start corner.
                        if (isTorchVisible && anchor == Anchor.TOP_LEFT) {
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                            layoutParams.marginEnd = sideMargin
                            layoutParams.topMargin = sideMargin
                            // A visible progress bar pushes the container down by the bar's
                            // height, truncated to whole pixels.
                            if (isProgressVisible) {
                                layoutParams.topMargin = sideMargin + ProgressBarMetrics.height().toInt()
                            }
                        } else {
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                            layoutParams.marginStart = sideMargin
                            layoutParams.topMargin = sideMargin
                            if (isProgressVisible) {
                                layoutParams.topMargin = sideMargin + ProgressBarMetrics.height().toInt()
                            }
                        }
                    }
                    // Mid and large screens center the row horizontally and align its bottom with
                    // the capture view's bottom.
                    ScreenSizeCategory.MID,
                    ScreenSizeCategory.LARGE -> {
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, dataCaptureViewId)
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                        layoutParams.bottomMargin = largeBottomMargin
                    }
                }
            }
            false
        } else {
            // Landscape stacks the buttons vertically, and the padding arguments are swapped
            // relative to portrait.
            container.orientation = LinearLayout.VERTICAL
            container.setPadding(verticalPadding, horizontalPadding, verticalPadding, horizontalPadding)
            if (!isHighResolution) {
                // With a low-resolution preview, the column sits to the left of the shutter
                // button, vertically centered.
                layoutParams.addRule(RelativeLayout.LEFT_OF, shutterButtonId)
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                layoutParams.marginEnd = belowMargin
            } else {
                when (sizeCategory) {
                    ScreenSizeCategory.SMALL -> {
                        // A torch at the resolved bottom-left moves the column to the top-start
                        // corner, and otherwise it sits at the bottom-start corner.
                        if (isTorchVisible && anchor == Anchor.BOTTOM_LEFT) {
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                            layoutParams.marginStart = sideMargin
                            layoutParams.topMargin = sideMargin
                            if (isProgressVisible) {
                                layoutParams.topMargin = sideMargin + ProgressBarMetrics.height().toInt()
                            }
                        } else {
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            layoutParams.marginStart = sideMargin
                            layoutParams.bottomMargin = smallBottomMargin
                        }
                    }
                    ScreenSizeCategory.MID,
                    ScreenSizeCategory.LARGE -> {
                        // Mid and large screens center the column vertically and align it to the
                        // capture view's end edge.
                        layoutParams.addRule(RelativeLayout.ALIGN_END, dataCaptureViewId)
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                        layoutParams.marginEnd = largeBottomMargin
                    }
                }
            }
            false
        }

        // INVISIBLE rather than GONE keeps the container's space reserved in the layout.
        container.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        // && binds tighter than ||, so a SMALL screen with a high-resolution preview gives
        // compact, and a SMALL screen with a low-resolution preview does not.
        container.setCompact(sizeCategory == ScreenSizeCategory.SMALL && isHighResolution || isCompact)
        container.layoutParams = layoutParams
    }

    /**
     * These sizes are computed on first access and shared by all instances.
     */
    private companion object {
        val horizontalPadding by lazy(HorizontalPaddingSupplier)
        val verticalPadding by lazy(VerticalPaddingSupplier)
        val belowMargin by lazy(ShutterMarginSupplier)
        val largeBottomMargin by lazy(LargeScreenMarginSupplier)
        val sideMargin by lazy(SideMarginSupplier)
        val smallBottomMargin by lazy(SmallBottomMarginSupplier)
    }
}
