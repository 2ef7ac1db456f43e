package ui.render.layer

import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View
import drawscope.CanvasDrawScope
import drawscope.DrawScope
import geometry.Offset
import geometry.isUnspecified
import graphics.BlendMode
import graphics.CanvasHolder
import graphics.Color
import graphics.DrawCanvas
import graphics.ParentLayer
import graphics.RenderEffect
import graphics.nativeCanvas
import graphics.toArgb
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import unit.Density
import unit.IntSize
import unit.LayoutDirection
import unit.toSize

/**
 * Layer implementation that records its drawing into a [RenderNode].
 *
 * @param ownerView View passed to [RenderNode.create]
 * @param ownerId identifies the owner of this layer
 * @param canvasHolder holds the canvas that the node's recording canvas is set into while drawing
 * @param canvasDrawScope draw scope that runs the drawing block
 */
class RenderNodeLayer(
    ownerView: View,
    private val ownerId: Long,
    private val canvasHolder: CanvasHolder = CanvasHolder(),
    private val canvasDrawScope: CanvasDrawScope = CanvasDrawScope()
) : RenderLayer {

    /**
     * Underlying [RenderNode] that is drawn into when [draw] is invoked and
     * that is drawn onto a canvas by [drawInto].
     */
    private val renderNode = RenderNode.create("Compose", ownerView)

    /**
     * Whether or not this layer has been requested to be clipped.
     * Note that this does not mean it will be clipped as RenderNode only supports
     * clipping to bounds or the outline.
     */
    private var clipRequested = false

    /** Is the layer clipping to bounds. */
    private var clipToBoundsApplied = false

    /** Is the layer clipping to outline. */
    private var clipToOutlineApplied = false

    /**
     * Passed to setLayerPaint each time a compositing strategy is applied, together with the layer
     * type and overlap flag.
     */
    private var layerPaint: Paint? = null

    /**
     * Created on the first read of matrix and reused afterwards, so each read overwrites the
     * Matrix returned by the previous one.
     */
    private var matrixCache: Matrix? = null

    /**
     * Set by setOutline; decides whether a clip request becomes outline clipping or bounds
     * clipping.
     */
    private var hasOutline = false
    /**
     * True while the pivot follows the center of size; setPosition recenters it when the size
     * changes.
     */
    private var pivotCentered = false
    private var visible = true

    /**
     * Size of the node, as last passed to [setPosition].
     */
    private var size = IntSize.Zero

    /**
     * Size of the outline, as last passed to [setOutline].
     */
    private var outlineSize = IntSize.Zero

    /**
     * The requested pivot: we keep around the pivot offset so
     * if the size changes we can keep a centered pivot in the appropriate position.
     */
    private var pivotOffset = Offset.Unspecified

    override var blendMode: BlendMode = BlendMode.default
        private set

    override val isValid: Boolean
        get() = renderNode.isValid

    override var rotationX: Float = 0f
        set(value) {
            field = value
            renderNode.setRotationX(value)
        }

    override var rotationY: Float = 0f
        set(value) {
            field = value
            renderNode.setRotationY(value)
        }

    override var rotationZ: Float = 0f
        set(value) {
            field = value
            renderNode.setRotation(value)
        }

    override var scaleX: Float = 1f
        set(value) {
            field = value
            renderNode.setScaleX(value)
        }

    override var scaleY: Float = 1f
        set(value) {
            field = value
            renderNode.setScaleY(value)
        }

    override var alpha: Float = 1f
        set(value) {
            field = value
            renderNode.setAlpha(value)
        }

    override val matrix: Matrix
        get() {
            val matrix = matrixCache ?: Matrix().also { matrixCache = it }
            renderNode.getMatrix(matrix)
            return matrix
        }

    override var translationX: Float = 0f
        set(value) {
            field = value
            renderNode.setTranslationX(value)
        }

    override var translationY: Float = 0f
        set(value) {
            field = value
            renderNode.setTranslationY(value)
        }

    override var shadowElevation: Float = 0f
        set(value) {
            field = value
            renderNode.setElevation(value)
        }

    override var ambientShadowColor: Color = Color.Black
        set(value) {
            // Below API 28 the value is dropped: the node is not updated and the getter keeps
            // returning the previous color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                field = value
                RenderNodeApi28.setAmbientShadowColor(renderNode, value.toArgb())
            }
        }

    override var spotShadowColor: Color = Color.Black
        set(value) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                field = value
                RenderNodeApi28.setSpotShadowColor(renderNode, value.toArgb())
            }
        }

    override var cameraDistance: Float = 8f
        set(value) {
            field = value
            // The node receives the negated value: storing 8 here passes -8 to setCameraDistance.
            renderNode.setCameraDistance(-value)
        }

    /** Render effects are not applied to this node; the value is ignored. */
    override var renderEffect: RenderEffect?
        get() = null
        set(value) {}

    override var compositingStrategy: CompositingStrategy = CompositingStrategy.Auto
        set(value) {
            field = value
            updateCompositingStrategy()
        }

    override var parentLayer: ParentLayer? = null
        private set

    /**
     * Update the clip state of the RenderNode based on the
     * clipping modes that have been configured.
     *
     * When clipping is requested, clipToOutline is used if an outline is set and
     * clipToBounds otherwise. The RenderNode is only updated when a mode changes.
     */
    private fun updateClipState() {
        // An outline takes priority: with an outline set, a clip request turns bounds clipping off
        // and outline clipping on.
        val shouldClipToBounds = isClipRequested() && !hasOutline
        val shouldClipToOutline = isClipRequested() && hasOutline

        // Comparing against the applied flags skips RenderNode calls when the mode has not
        // changed.
        if (shouldClipToBounds != clipToBoundsApplied) {
            clipToBoundsApplied = shouldClipToBounds
            renderNode.setClipToBounds(shouldClipToBounds)
        }
        if (shouldClipToOutline != clipToOutlineApplied) {
            clipToOutlineApplied = shouldClipToOutline
            renderNode.setClipToOutline(shouldClipToOutline)
        }
    }

    /**
     * Every branch sets the layer type, the paint and the overlap flag together, so nothing from
     * the previous strategy carries over.
     */
    private fun applyCompositingStrategy(strategy: CompositingStrategy) {
        if (strategy == CompositingStrategy.Offscreen) {
            renderNode.setLayerType(View.LAYER_TYPE_HARDWARE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(true)
        } else if (strategy == CompositingStrategy.ModulateAlpha) {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(false)
        } else {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(true)
        }
    }

    /**
     * Determines if this layer has to be rendered with a hardware layer: either that
     * strategy has been requested explicitly, a non-default BlendMode is set or a
     * parent layer is present.
     */
    private fun needsOffscreenLayer(): Boolean =
        (compositingStrategy == CompositingStrategy.Offscreen) ||
            (blendMode != BlendMode.default) ||
            (parentLayer != null)

    /**
     * Update the underlying RenderNode to an appropriate compositing strategy.
     * If the layer requires a hardware layer, that strategy is applied,
     * otherwise the configured strategy is used.
     */
    private fun updateCompositingStrategy() {
        // Offscreen is forced when the blend mode is not the default or a parent layer is set;
        // compositingStrategy still keeps the configured value.
        if (needsOffscreenLayer()) {
            applyCompositingStrategy(CompositingStrategy.Offscreen)
        } else {
            applyCompositingStrategy(compositingStrategy)
        }
    }

    /**
     * The first layer created re-applies the node's current properties once.
     * Every layer then disables clipToBounds and applies the default compositing strategy.
     */
    init {
        // getAndSet lets exactly one instance per process run this block, even when layers are
        // created on several threads.
        if (firstDraw.getAndSet(false)) {
            renderNode.reapply()
            applyApiSpecificProperties(renderNode)
            discardDisplayList()
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }
        if (forceFailure) {
            throw NoClassDefFoundError()
        }
        // Runs for every instance, so each layer starts unclipped, matching clipToBoundsApplied =
        // false, and with the Auto strategy.
        renderNode.setClipToBounds(false)
        applyCompositingStrategy(CompositingStrategy.Auto)
    }

    /**
     * Re-apply the current set of properties
     */
    private fun RenderNode.reapply() {
        setScaleX(this.scaleX)
        setScaleY(this.scaleY)
        setTranslationX(this.translationX)
        setTranslationY(this.translationY)
        setElevation(this.elevation)
        setRotation(this.rotation)
        setRotationX(this.rotationX)
        setRotationY(this.rotationY)
        setCameraDistance(this.cameraDistance)
        setPivotX(this.pivotX)
        setPivotY(this.pivotY)
        setClipToOutline(this.clipToOutline)
        setClipToBounds(false)
        setAlpha(this.alpha)
        this.isValid
        this.setLeftTopRightBottom(0, 0, 0, 0)
        this.offsetLeftAndRight(0)
        this.offsetTopAndBottom(0)
    }

    /**
     * For API level specific properties we query the set value from the underlying
     * RenderNode and apply it again to ensure the values are reflected properly
     */
    private fun applyApiSpecificProperties(node: RenderNode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            RenderNodeApi28.setAmbientShadowColor(
                node,
                RenderNodeApi28.getAmbientShadowColor(node)
            )
            RenderNodeApi28.setSpotShadowColor(
                node,
                RenderNodeApi28.getSpotShadowColor(node)
            )
        }
    }

    override fun setClipEnabled(value: Boolean) {
        clipRequested = value
        updateClipState()
    }

    override fun setVisible(value: Boolean) {
        this.visible = value
    }

    override fun setOutline(outline: Outline?, size: IntSize) {
        outlineSize = size
        renderNode.setOutline(outline)
        hasOutline = outline != null
        updateClipState()
    }

    /**
     * Discard the display list recording associated with this RenderNode.
     */
    override fun discardLayer() {
        discardDisplayList()
    }

    /**
     * Helper method to discard the display list.
     */
    fun discardDisplayList() {
        RenderNodeHelper.discard(renderNode)
    }

    /**
     * Draws the recorded RenderNode onto the given canvas.
     * @param canvas canvas whose platform canvas is a DisplayListCanvas
     */
    override fun drawInto(canvas: DrawCanvas) {
        val androidCanvas = canvas.nativeCanvas as DisplayListCanvas
        androidCanvas.drawRenderNode(renderNode)
    }

    /**
     * Directly record drawing commands into the underlying [RenderNode]
     * @param density Density value used within the provided block
     * @param layoutDirection Layout direction used within the provided block
     * @param block Lambda that issues the drawing commands to record
     */
    override fun draw(
        density: Density,
        layoutDirection: LayoutDirection,
        layer: GraphicsLayer,
        block: DrawScope.() -> Unit
    ) {
        // The recording covers both the node and its outline: size 100x40 with outline 120x30
        // records 120x40.
        val maxWidth = max(size.width, outlineSize.width)
        val maxHeight = max(size.height, outlineSize.height)

        val canvas = renderNode.start(maxWidth, maxHeight)
        try {
            with(canvasHolder) {
                // The holder's canvas is swapped for the recording canvas only while recording,
                // then put back.
                val previousCanvas = androidCanvas.internalCanvas
                androidCanvas.internalCanvas = canvas
                androidCanvas.record(density, layoutDirection, layer, block)
                androidCanvas.internalCanvas = previousCanvas
            }
        } finally {
            // End the recording even when drawing throws
            renderNode.end(canvas)
        }

        setVisible(false)
    }

    /**
     * Runs [block] on the draw scope with this canvas and the given parameters set,
     * then restores the draw scope's previous values.
     */
    private fun DrawCanvas.record(
        density: Density,
        layoutDirection: LayoutDirection,
        layer: GraphicsLayer,
        block: DrawScope.() -> Unit
    ) = with(canvasDrawScope) {
        // The draw scope sees the node size, not the recording size, which the outline can make
        // larger.
        val parentSize = this@RenderNodeLayer.size.toSize()
        val previousDensity = drawContext.density
        val previousLayoutDirection = drawContext.layoutDirection
        val previousCanvas = drawContext.canvas
        val previousSize = drawContext.size
        val previousLayer = drawContext.graphicsLayer
        drawContext.density = density
        drawContext.layoutDirection = layoutDirection
        drawContext.canvas = this@record
        drawContext.size = parentSize
        drawContext.graphicsLayer = layer
        // save/restore keeps transforms and clips made by block from leaking; the draw context is
        // restored even if block throws.
        this@record.save()
        try {
            block()
        } finally {
            this@record.restore()
            drawContext.density = previousDensity
            drawContext.layoutDirection = previousLayoutDirection
            drawContext.canvas = previousCanvas
            drawContext.size = previousSize
            drawContext.graphicsLayer = previousLayer
        }
    }

    override fun setPosition(left: Int, top: Int, size: IntSize) {
        // Right and bottom come from size: left 10, top 20, size 100x50 gives bounds 10, 20, 110,
        // 70.
        renderNode.setLeftTopRightBottom(
            left,
            top,
            left + size.width,
            top + size.height
        )

        // The pivot is recentered only when the size actually changes: size 200x100 gives pivot
        // 100, 50.
        if (this.size != size) {
            if (pivotCentered) {
                renderNode.setPivotX(size.width / 2f)
                renderNode.setPivotY(size.height / 2f)
            }
            this.size = size
        }
    }

    override fun setPivotOffset(pivotOffset: Offset) {
        this.pivotOffset = pivotOffset
        if (pivotOffset.isUnspecified) {
            // if the pivot is unspecified we assume you want to keep the pivot centered.
            // this means we will maintain the center if the size changes
            pivotCentered = true
            // Uses the current size; before the first setPosition it is zero, so the pivot stays
            // at 0, 0 until setPosition recenters it.
            renderNode.setPivotX(size.width / 2f)
            renderNode.setPivotY(size.height / 2f)
        } else {
            pivotCentered = false
            renderNode.setPivotX(pivotOffset.x)
            renderNode.setPivotY(pivotOffset.y)
        }
    }

    /**
     * Whether clipping has been requested through [setClipEnabled].
     */
    fun isClipRequested() = clipRequested

    companion object {

        /**
         * Cleared by the first layer created, which re-applies the node properties.
         */
        private val firstDraw = AtomicBoolean(true)

        /**
         * When true, every construction throws, after the one-time re-apply has already run.
         */
        private var forceFailure = false
    }
}
