/*
 * Places a clickable mini-preview view in a container and computes its pixel size for the expanded
 * and regular size modes. The container, toolbar info and preview group are held only through weak
 * references, so a method does nothing, or returns a sentinel, once its reference is cleared.
 * Clicks on the preview go to the listener, cast to ScanController. computeLayoutSize and
 * applyLayoutSize share the same two size calculations. The first reports the current and target
 * sizes, and the second writes the target into the layout params.
 */
package app.overlay5

import android.util.Size
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.control.ScanController
import app.viewsize.ViewSizeUtils
import com.belritra.datacapture.barcode.spark.ui.ValroTixMiniPreviewSize
import java.lang.ref.WeakReference

class MiniPreviewController3(container: ViewGroup, toolbarInfo: ToolbarInfo) {
    /**
     * Receives mini-preview clicks; if it is set to anything but a ScanController, a click throws
     * ClassCastException.
     */
    var controller: MiniPreviewListener? = null
    private val containerRef = WeakReference(container)
    private val toolbarInfoRef = WeakReference(toolbarInfo)
    private var previewGroupRef: WeakReference<ViewGroup?> = WeakReference(null)
    private val miniPreview: MiniPreviewView = MiniPreviewView(container.context).apply {
        setOnClickListener { controller?.let { (it as ScanController).onMiniPreviewClicked() } }
    }

    /**
     * Returns width to height. With z, the width is the available width minus both horizontal
     * margins, and the height is half the available height minus the vertical margin, each capped
     * at expandedMaxSize; e.g. width 1000, margin 20 and cap 600 give 960, capped to 600. Without
     * z, each side is capped first and then reduced by twice the horizontal margin.
     */
    private fun computeExpandedSize(group: ViewGroup, z: Boolean): Pair<Int, Int> {
        val size = ViewSizeUtils.availableSize(group, z)
        val width = size.width
        val heightInPoints = size.height
        return if (z) {
            val doubleMargin = ScannerThemeValues.horizontalMargin * 2
            val height = (heightInPoints / 2) - ScannerThemeValues.verticalMargin
            (width - doubleMargin).coerceAtMost(ScannerThemeValues.expandedMaxSize) to
                height.coerceAtMost(ScannerThemeValues.expandedMaxSize)
        } else {
            val size2 = kotlin.math.min(heightInPoints, ScannerThemeValues.expandedMaxSize)
            val subtracted = size2 - ScannerThemeValues.horizontalMargin * 2
            val size2Val = kotlin.math.min(width / 2, ScannerThemeValues.expandedMaxSize)
            val subtracted2 = size2Val - ScannerThemeValues.horizontalMargin * 2
            subtracted2 to subtracted
        }
    }

    /**
     * The base is the shorter group side scaled by 0.6 when the toolbar is expanded, else by 0.5,
     * which also applies when the toolbar reference is cleared. A base of zero or less, as for an
     * unmeasured group, yields regularMaxSize on both sides.
     */
    private fun computeRegularSize(group: ViewGroup, z: Boolean): Pair<Int, Int> {
        val minSide = kotlin.math.min(group.width, group.height)
        val maxSide = kotlin.math.max(group.width, group.height)
        val coefficient = if (toolbarInfoRef.get()?.isExpanded() == true) 0.6f else 0.5f
        val baseSize = (minSide * coefficient).toInt()
        val maxDimension = ScannerThemeValues.regularMaxSize
        val minDimension = ScannerThemeValues.regularMinSize
        return if (baseSize <= 0) {
            maxDimension to maxDimension
        } else if (z) {
            val subtracted = baseSize - ScannerThemeValues.horizontalMargin
            val width = subtracted.coerceIn(minDimension, maxDimension)
            val subtracted2 = baseSize - ScannerThemeValues.verticalMargin
            val height = subtracted2.coerceIn(minDimension, maxDimension)
            width to height
        } else {
            // Caps the square at half the longer side minus the vertical margin, but never below
            // regularMinSize, so the coerceIn below always gets a non-empty range; e.g. 1080x1920
            // with coefficient 0.5 gives base 540, capped at 960 minus the margin.
            val size2 = maxSide / 2 - ScannerThemeValues.verticalMargin
            val minD = kotlin.math.min(size2, maxDimension)
            val maxD = minD.coerceAtLeast(minDimension)
            val size2Val = baseSize.coerceIn(minDimension, maxD)
            size2Val to size2Val
        }
    }

    /**
     * Returns the params' current size first and the computed target second.
     */
    fun computeLayoutSize(
        layoutParams: ViewGroup.MarginLayoutParams,
        miniPreviewSize: ValroTixMiniPreviewSize,
        z: Boolean
    ): Pair<Size, Size> {
        // Without a preview group, both sizes come back as (-1, -1).
        val group = previewGroupRef.get() ?: return Size(-1, -1) to Size(-1, -1)
        val size = Size(layoutParams.width, layoutParams.height)
        val result = when (miniPreviewSize) {
            ValroTixMiniPreviewSize.EXPANDED -> computeExpandedSize(group, z)
            ValroTixMiniPreviewSize.REGULAR -> computeRegularSize(group, z)
        }
        return size to Size(result.first, result.second)
    }

    fun setPreviewSize(miniPreviewSize: ValroTixMiniPreviewSize) {
        miniPreview.setMiniPreviewSize(miniPreviewSize)
        miniPreview.setImage(PreviewDrawables.createPreviewSizeDrawable(miniPreview.context, miniPreviewSize))
    }

    fun setVisible(visible: Boolean) {
        if (visible) {
            val group = containerRef.get()
            if (group != null) {
                // An already attached preview is only raised, so it is never added twice.
                if (ViewHierarchyUtils.isChildOf(miniPreview, group)) {
                    miniPreview.bringToFront()
                } else {
                    // A new preview gets the theme button size and two RelativeLayout rules, the
                    // second placed relative to the theme anchor view.
                    val params = RelativeLayout.LayoutParams(
                        ScannerThemeValues.miniPreviewButtonSize,
                        ScannerThemeValues.miniPreviewButtonSize
                    )
                    params.addRule(9)
                    params.addRule(8, ScannerThemeValues.anchorViewId)
                    group.addView(miniPreview, params)
                }
            }
        } else {
            // Hiding detaches the view; a cleared container reference makes this a no-op.
            containerRef.get()?.removeView(miniPreview)
        }
    }

    fun applyLayoutSize(
        layoutParams: ViewGroup.MarginLayoutParams,
        miniPreviewSize: ValroTixMiniPreviewSize,
        z: Boolean
    ) {
        // Does nothing without a preview group; otherwise it overwrites only width and height and
        // leaves the margins as they are.
        val group = previewGroupRef.get() ?: return
        val result = when (miniPreviewSize) {
            ValroTixMiniPreviewSize.EXPANDED -> computeExpandedSize(group, z)
            ValroTixMiniPreviewSize.REGULAR -> computeRegularSize(group, z)
        }
        layoutParams.width = result.first
        layoutParams.height = result.second
    }
}
