/*
 * Creates and owns the stacked full-size views of a scanning overlay and attaches them to a host.
 * addToOverlay fills a FrameLayout with three layers, and addToContainer fills a RelativeLayout
 * with nine. In both, a later addition draws above an earlier one. An Android view can have only
 * one parent, so each add method should run only once per instance.
 */
package app.overlay5

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.overlay.OverlayContainer
import pelnoto.ui.ReferenceLayer

class OverlayLayers(override val context: Context) : OverlayContainer {
    override val overlayFrame: FrameLayout = FrameLayout(context)
    private val rootContainerHolder: RelativeLayout = RelativeLayout(context)
    override val rootContainer: RelativeLayout
        get() = rootContainerHolder
    val middleLayer: RelativeLayout = RelativeLayout(context)
    val backgroundLayer: FrameLayout = FrameLayout(context)
    val scanLayer: FrameLayout = FrameLayout(context)
    override val hintLayer: FrameLayout = FrameLayout(context)
    val toolbarLayer: FrameLayout = FrameLayout(context)
    override val bottomLayer: FrameLayout = FrameLayout(context)
    override val extraLayer: FrameLayout = FrameLayout(context)
    override val cornerLayer: FrameLayout = FrameLayout(context)
    override val viewfinderLayer: FrameLayout = FrameLayout(context)
    override val zoomControl: ReferenceLayer = ReferenceLayer.create(context)
    val referenceView: View = zoomControl.view

    /**
     * These are the views that applyLayoutParams resizes. hintLayer, rootContainerHolder,
     * viewfinderLayer and the three overlay-side layers are not included.
     */
    private val layers: List<View> = listOf<View>(
        backgroundLayer,
        middleLayer,
        scanLayer,
        toolbarLayer,
        cornerLayer,
        referenceView
    )
    /**
     * -1 by -1 is match-parent. A single params instance is shared by every child added with it,
     * so changing it later changes all of them.
     */
    private val fullSizeParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(-1, -1)
    private val fullSizeRelativeParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(-1, -1)

    /**
     * Stacking from bottom to top: bottomLayer, then extraLayer, then overlayFrame.
     */
    override fun addToOverlay(overlay: FrameLayout) {
        overlay.addView(bottomLayer, fullSizeParams)
        overlay.addView(extraLayer, fullSizeParams)
        overlay.addView(overlayFrame, fullSizeParams)
    }

    /**
     * Stacking from bottom to top: referenceView, backgroundLayer, root container, hintLayer,
     * middleLayer, scanLayer, toolbarLayer, viewfinderLayer, cornerLayer.
     */
    override fun addToContainer(container: RelativeLayout) {
        container.addView(referenceView, fullSizeRelativeParams)
        container.addView(backgroundLayer, fullSizeRelativeParams)
        container.addView(rootContainerHolder, fullSizeRelativeParams)
        container.addView(hintLayer, fullSizeRelativeParams)
        container.addView(middleLayer, fullSizeRelativeParams)
        container.addView(scanLayer, fullSizeRelativeParams)
        container.addView(toolbarLayer, fullSizeRelativeParams)
        container.addView(this.viewfinderLayer, fullSizeRelativeParams)
        container.addView(cornerLayer, fullSizeRelativeParams)
    }

    /**
     * Assigns one and the same params object to all six views in layers, which replaces the
     * full-size params they got in addToContainer.
     */
    override fun applyLayoutParams(floatLayerLayoutParams: RelativeLayout.LayoutParams) {
        for (view in this.layers) {
            view.setLayoutParams(floatLayerLayoutParams)
        }
    }
}
