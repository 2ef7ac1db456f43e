/*
 * Draws a whole keyboard onto one custom View: key caps and labels, the hover bubble over the
 * pressed key, a long-press panel of alternate labels, fading tile pops, flick hints and the swipe
 * trail. Each FLKey's x and y are its centre. A host drives it with pressKey or updateHoverKey,
 * startHold and updateHoldPosition, then releaseHoverKey or clearHold. These calls only change
 * shared state such as hoverKey, holdPanelData and tileIndex and ask for a redraw; onDraw then
 * turns that state into pixels. applyTheme supplies colours and spacing, refreshTextSizes supplies
 * typefaces and sizes, and setKeys and onSizeChanged recompute hover sizes through
 * updateHoldSizes.
 */
package co.quavinia.syremex.core.keyboard

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import app.context.dpToPx
import co.quavinia.syremex.core.common.FLLocaleHelper
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration.LanguageOrderMode.DYNAMIC
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration.LanguageOrderMode.STATIC
import co.quavinia.syremex.core.personalisation.Button
import co.quavinia.syremex.core.themes.KeyboardTheme
import com.syremex.keyboard.sdk.flick.FlickDirection
import com.syntellia.syremex.api.FLEnums.FLFieldAction
import com.syntellia.syremex.api.FLEnums.FLKeyboardID
import com.syntellia.syremex.api.FLKey
import keyboard.KeyboardKeyUtils
import strings.empty
import app.input.SwipeTrailView
import views.localVisibleRect
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.min

/**
 * Holds no child views and does all of its drawing in onDraw. Key geometry comes from the keys
 * list, paints and spacing from applyTheme, and text metrics from KeyboardHelper. Optional
 * HoverStyle.Custom and SpacebarStyle.Custom objects can replace parts of the drawing through
 * callbacks.
 */
class KeyboardPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Its callback invalidates this view, so every change to the trail triggers a full onDraw. The
     * trail is drawn last, over keys and hovers, within boundsRect.
     */
    val swipeDrawer = SwipeTrailView(context) { invalidate() }

    var customButtons: List<Button> = emptyList()
    /**
     * The key under the finger, set by pressKey or updateHoverKey and cleared by releaseHoverKey.
     * It picks pressed paints (matched by buttonType, and for most key kinds also by primary
     * label), the hover bubble and the tile fade-in in onDraw.
     */
    var hoverKey: FLKey? = null
    var spacebarLogo: Drawable? = null
    var fitSpacebarLogo = false
    var hoverStyle: HoverStyle? = null
    var spacebarStyle: SpacebarStyle = SpacebarStyle.Automatic
    var autoCorrectEnabled = true
    var animateTiles = true
    var drawHomeRow = false
    var firstRowHints = false
    var allRowsHints = false
    /**
     * Scales how far the hovered label grows while a tile fades in; 0 or below leaves
     * hoverTextLargePaint at its last size.
     */
    var hoverTileSizeFactor: Float = 1.0f
    var keyboardId: FLKeyboardID = FLKeyboardID.FLKeyboardID_TEMP

    /**
     * Flick state is read only for hovered keys of type 998 or 999. When flickEnabled is set, they
     * draw flickString in a bubble and a triangle toward flickDirection instead of the icon
     * bubble.
     */
    var flickEnabled = false
    var flickDirection: FlickDirection = FlickDirection.CENTER
    var flickString: String = String.empty()

    /**
     * Public, so it can be assigned directly, but only setKeys also fills zero heights, remaps
     * animating tiles and recomputes hover sizes.
     */
    var keys: List<FLKey> = emptyList()
    /**
     * Read only in onSizeChanged, so a view set later takes effect at the next size change.
     */
    private var boundsView: View? = null
    private var theme: KeyboardTheme? = null;
    private var tileIcons: List<String>? = null;
    private var keyboardTypeface: Typeface? = null
    private var magicButtonTypeface: Typeface? = null
    /**
     * Incremented on every pressKey; taken modulo the number of tile icons, it picks the icon. For
     * example, 7 presses with 3 icons gives index 1.
     */
    private var tileIndex = 0
    /**
     * Non-null while a long-press panel is shown. While set, onDraw draws the panel instead of the
     * hover bubble and hides fade-in tiles.
     */
    private var holdPanelData: HoldPanelData<String>? = null
    /**
     * Spacebar text for DYNAMIC mode only; null when fewer than two languages are set.
     */
    private var languageLabel: String? = null
    /**
     * languageOrder and languageNames come from the same list in setLanguages, so the i-th element
     * of one matches the i-th name of the other in drawLanguageLabels.
     */
    private var languageOrder: Set<String> = emptySet()
    private var languageNames: List<String> = emptyList()
    private var currentLanguage: String = String.empty()
    private var languageOrderMode: KeyboardConfiguration.LanguageOrderMode = KeyboardConfiguration.LanguageOrderMode.DYNAMIC

    /**
     * Non-null only when spacebarStyle is the Custom variant; re-evaluated on each read, so
     * assigning spacebarStyle takes effect at once.
     */
    private val customSpacebar: SpacebarStyle.Custom?
        get() = spacebarStyle as? SpacebarStyle.Custom

    /**
     * Non-null only when hoverStyle is the Custom variant; re-evaluated on each read.
     */
    private val customHover: HoverStyle.Custom?
        get() = hoverStyle as? HoverStyle.Custom

    /**
     * Defaults in dp converted to pixels. applyTheme replaces them, and updateHoldSizes may
     * override the two hover sizes.
     */
    var hoverWidth: Float = context.dpToPx(42f)
    private var hoverHeight: Float = context.dpToPx(74f)
    private var hoverCornerRadius: Float = context.dpToPx(3f)
    private var keycapCornerRadius: Float = context.dpToPx(6f)
    private var keycapSpacingHorizontal: Float = context.dpToPx(2.5f)
    private var keycapSpacingVertical: Float = context.dpToPx(5f)
    private var keyShadowHeight: Float = context.dpToPx(1f)

    /**
     * Public base text paint. The paints copied from it below take its settings at construction
     * only, so applyTheme and refreshTextSizes must set each copy themselves.
     */
    val textPaint = createTextPaint(KeyboardHelper.getKeyboardTypeface(), KeyboardHelper.getMaxFontSize())
    private val hoverTextPaint = Paint(textPaint)
    private val iconPaint = createTextPaint(KeyboardHelper.getIconsTypeface(), KeyboardHelper.getMaxFontSize())
    private val magicIconPaint = Paint(iconPaint)
    /**
     * Sized from the row height rather than the font size, so flick icons scale with the keyboard
     * rows.
     */
    private val flickIconPaint = createTextPaint(KeyboardHelper.getIconsTypeface(), KeyboardHelper.getRowSize() * 0.9f)
    private val hoverTextLargePaint = Paint(hoverTextPaint)
    private val hoverPaint = createHoverShadowPaint()
    private val hoverLettersPaint = Paint(hoverTextPaint)
    private val hoverSelectedLettersPaint = Paint(iconPaint)
    private val magicHoverLettersPaint = Paint(iconPaint)
    private val hoverSelectedPaint = createPaint()
    /**
     * Paint for tile icons, at three times the maximum pop size. drawTile rewrites its alpha on
     * every frame.
     */
    private val popPaint = createTextPaint(KeyboardHelper.getIconsTypeface(), KeyboardHelper.getMaxPopSize() * 3f)
    /**
     * Alpha of popPaint right after applyTheme sets its colour. drawTile scales from this saved
     * value, not from the alpha it last wrote.
     */
    private var popAlpha = 255
    private val altTextPaint = Paint(textPaint)
    val iconsPaint = createTextPaint(KeyboardHelper.getIconsTypeface(), KeyboardHelper.getMaxFontSize())
    private val magicTextPaint = Paint(iconsPaint)
    /**
     * Half alpha (128 of 255) for unpressed shift and backspace icons when the theme gives no
     * colour for them.
     */
    private val dimIconsPaint = Paint(iconsPaint).apply { alpha = 128 }
    private val flickLinePaint = createPaint()
    private val spacebarPaint = createPaint()
    private val spacebarPressedPaint = createPaint()
    private val spacebarTextPaint = createTextPaint(KeyboardHelper.getRegularTypeface(), KeyboardHelper.getTinyFontSize())
    private val spacebarBoldPaint = createTextPaint(KeyboardHelper.getBoldTypeface(), KeyboardHelper.getTinyFontSize())
    private val spacebarIconPaint = createTextPaint(KeyboardHelper.getIconsTypeface(), KeyboardHelper.getTinyFontSize()).apply {
        textAlign = Paint.Align.RIGHT
    }
    private val hintPaint = createTextPaint(KeyboardHelper.getBoldTypeface(), KeyboardHelper.getHintFontSize()).apply {
        textAlign = Paint.Align.RIGHT
    }
    private val homeRowPaint = Paint()
    /**
     * These four maps, keyed by key id, track tile pops together. tileTexts holds the chosen icon,
     * activeKeysById the key whose position is drawn, and the two animator maps the fade state.
     * onDraw moves an id from fade-in to fade-out and removes it from all four when fade-out ends.
     * Linked maps keep tiles in press order.
     */
    val activeKeysById: LinkedHashMap<Int, FLKey> = linkedMapOf()
    val fadeInAnimators = linkedMapOf<Int, ValueAnimator>()
    val fadeOutAnimators = linkedMapOf<Int, ValueAnimator>()
    val tileTexts: LinkedHashMap<Int, String> = linkedMapOf()
    /**
     * Reused Path and RectF objects, reset before each use, so drawing a frame does not allocate
     * them per key.
     */
    private val flickPath = Path()
    private val holdPath = Path()
    private val holdRect = RectF()
    private val swipeInterpolator = DecelerateInterpolator()
    private val keyRect = RectF()
    private val boundsRect = RectF()
    /**
     * Listeners handed to the custom styles so they can request redraws of this view.
     */
    private val customHoverCallback = HoverDrawListener(this)
    private val customSpacebarCallback = RedrawListener(this)

    /**
     * Theme-dependent paints that stay null when the theme gives no colour, so draw methods fall
     * back to shared paints. A null keyBackgroundPaint turns off themed keycaps completely:
     * drawKeyBackground draws nothing and the spacebars use an inset fallback shape.
     */
    private var keyBackgroundPaint: Paint? = null
    private var keyBackgroundPressedPaint: Paint? = null
    private var keyShadowPaint: Paint? = null
    private var buttonPaint: Paint? = null
    private var buttonPressedPaint: Paint? = null
    private var buttonActionLettersPaint: Paint? = null
    private var buttonActionBackgroundPaint: Paint? = null
    private var buttonActionBackgroundPressedPaint: Paint? = null
    private var buttonLettersPaint: Paint? = null
    private var shiftLettersPaint: Paint? = null
    private var shiftPaint: Paint? = null
    private var shiftPressedPaint: Paint? = null
    private var backspaceHoverTextPaint: Paint? = null
    private var backspaceTextPaint: Paint? = null
    private var backspaceBackgroundPaint: Paint? = null
    private var backspaceBackgroundPressedPaint: Paint? = null

    /**
     * Starts with a default shadow layer; applyTheme replaces its colour with the theme's key
     * shadow when one is given.
     */
    private fun createHoverShadowPaint(): Paint {
        return Paint().apply {
            isAntiAlias = true
            val tallHoverShadowRadius = context.dpToPx(8f)
            val tallHoverShadowOffset = context.dpToPx(4f)
            setShadowLayer(tallHoverShadowRadius, 0f, tallHoverShadowOffset, SHADOW_COLOR)
        }
    }

    /**
     * Fills a missing height before storing the key, then lets a custom hover and custom spacebar
     * react. The spacebar is told it is pressed only when the hovered key's buttonType is 5.
     * Nothing here invalidates; pressKey posts the redraw.
     */
    fun updateHoverKey(key: FLKey?) {
        refreshKeyHeight(key)
        hoverKey = key;
        hoverKey?.let {
            customHover?.onHoverDownInternal(KeyboardKeyUtils.toHoverKey(it, it.labels));
        }
        customSpacebar?.updateState(hoverKey?.buttonType == 5, autoCorrectEnabled)
    }

    /**
     * A key with height 0 takes the height of the key in keys with the same id, or stays 0 when
     * there is no match.
     */
    private fun refreshKeyHeight(key: FLKey?) {
        if (key != null && key.height == 0f) {
            key.height = keys.firstOrNull { it.id == key.id }?.height ?: 0f
        }
    }

    /**
     * Draws in layers, each over the last: home row band, every key clipped to its own cell,
     * fading tiles, then either the hold panel or the hover bubble, then the custom hover, then
     * the swipe trail. Only the key layer is clipped, so hovers and panels can spread past their
     * keys.
     */
    override fun onDraw(canvas: Canvas) {
        // Shades the band from one to two times the first key's height, across boundsRect's
        // horizontal range.
        if (drawHomeRow) {
            keys.firstOrNull()?.height?.let { h ->
                canvas.drawRect(boundsRect.left, h, boundsRect.right, 2 * h, homeRowPaint)
            }
        }

        // Each key's cell is its centre plus or minus half its width and height. Clipping to it
        // keeps backgrounds and labels from bleeding into neighbours.
        keys.forEach { key ->
            val keyRectLeft = key.x - key.width / 2f
            val keyRectTop = key.y - key.height / 2f
            val keyRectRight = key.x + key.width / 2f
            val keyRectBottom = key.y + key.height / 2f
            // restoreToCount in the finally block undoes this key's clip even if a draw call
            // throws, so the next key is not clipped by it.
            val state = canvas.save()
            canvas.clipRect(keyRectLeft, keyRectTop, keyRectRight, keyRectBottom)
            try {
                // Dispatch by buttonType. Types with no case go to drawDefaultKey, which looks up
                // an icon in BUTTON_ICONS and falls back to the text label.
                when (key.buttonType) {
                    1 -> drawTileKey(canvas, key)

                    2, 22, 23 -> drawShiftKey(canvas, key)

                    3 -> drawActionKey(canvas, key)

                    5 -> drawSpacebar(canvas, key)

                    6 -> drawBackspaceKey(canvas, key)

                    13 -> drawMagicKey(canvas, key, 0f, false)

                    34 -> drawImageKey(canvas, key)

                    997 -> drawNumpadSpacebar(canvas, key)

                    // Background only while hovered: the hover branch below redraws this key's
                    // label itself, unclipped.
                    998, 999 -> {
                        drawKeyBackground(canvas, key, keyBackgroundPaint)
                        if (hoverKey != key) {
                            drawTextLabel(canvas, key, KeyboardKeyUtils.primaryLabel(key), textPaint)
                        }
                    }

                    else -> drawDefaultKey(canvas, key)
                }
            } finally {
                canvas.restoreToCount(state)
            }
        }

        // Tiles fade in above the hovered key and fade out once it is released
        tileIcons?.let { icons ->
            if (icons.isNotEmpty() && animateTiles && !isCustomHoverDrawing) {
                // Starts a tile for a newly hovered key of type 1 or 14. A key already fading out
                // resumes from its current value rather than from 0, so a quick re-press does not
                // flicker.
                hoverKey?.let {
                    if ((it.buttonType == 1 || it.buttonType == 14) && !fadeInAnimators.containsKey(it.id)) {
                        val fadeOutAnimator = fadeOutAnimators.remove(it.id)
                        // Picks the icon from tileIndex. With 4 icons and tileIndex 9, the index
                        // is 1.
                        val index = tileIndex % icons.size
                        tileTexts[it.id] = icons[index]
                        val fadeOutValue = (fadeOutAnimator?.animatedValue as? Float) ?: 0f
                        fadeOutAnimator?.cancel()
                        // Fades in over 50 ms, toward 1.
                        fadeInAnimators[it.id] = createFadeAnimator(fadeOutValue, 1f, 50)
                        activeKeysById[it.id] = it
                    }
                }

                // Turns a fade-in into a fade-out only when its animator has finished and its key
                // is no longer hovered. A fade-in released mid-way keeps running until it
                // completes, and a still-hovered tile stays fully shown.
                val fadeInIterator = fadeInAnimators.entries.iterator()
                while (fadeInIterator.hasNext()) {
                    val entry = fadeInIterator.next()
                    val animator = entry.value
                    val fadeInDone = !animator.isStarted && hoverKey?.id != entry.key
                    if (fadeInDone) {
                        val fadeOutValue = (animator.animatedValue as? Float) ?: 0f
                        animator.cancel()
                        // Fades out over 250 ms from wherever the fade-in stopped.
                        fadeOutAnimators[entry.key] = createFadeAnimator(fadeOutValue, 0f, 250)
                        fadeInIterator.remove()
                    }
                }

                // Fade-in tiles are hidden while a hold panel is open, but fading-out tiles are
                // still drawn.
                if (holdPanelData == null) {
                    fadeInAnimators.forEach { drawTile(canvas, it.key, it.value.animatedValue as Float) }
                }
                fadeOutAnimators.forEach { drawTile(canvas, it.key, it.value.animatedValue as Float) }

                // Finished fade-outs are removed only after being drawn, so their last frame still
                // appears. The removal also drops the tile's text and key.
                val fadeOutAnimatorsIterator = fadeOutAnimators.entries.iterator()
                while (fadeOutAnimatorsIterator.hasNext()) {
                    val entry = fadeOutAnimatorsIterator.next()
                    val animator = entry.value
                    if (!animator.isStarted) {
                        tileTexts.remove(entry.key)
                        activeKeysById.remove(entry.key)
                        fadeOutAnimatorsIterator.remove()
                    }
                }
            }
        }

        // Read once into a local so the smart cast holds for the whole panel block.
        val data = holdPanelData
        if (data != null) {
            // When the custom hover draws its own hold panel, none of the built-in panel is drawn;
            // customHover.onDraw at the end handles it.
            if (customHover?.willDrawCustomHoldPanel != true) {
                if (!isCustomHoverDrawing) {
                    // The bar runs down from the panel's bottom edge, hoverWidth wide and centred
                    // on the hovered key. For example, hoverWidth 42 and hover x 100 give left 79
                    // and right 121.
                    holdRect.set(data.hover.x - hoverWidth / 2f, data.rect.bottom, data.hover.x + hoverWidth / 2f, data.rect.bottom + hoverHeight - keycapSpacingVertical)
                    val cx = hoverCornerRadius
                    // A panel's bottom corner is rounded only if the bar's matching side is at
                    // least 1 px away from the panel's side. When the edges line up, the corner
                    // stays square so the panel and bar read as one shape.
                    val t = cx.takeIf { abs(holdRect.left - data.rect.left) >= 1f } ?: 0f
                    val obscuredResId = cx.takeIf { abs(holdRect.right - data.rect.right) >= 1f } ?: 0f
                    holdPath.reset()
                    // Radii are in the order top-left, top-right, bottom-right, bottom-left, each
                    // as x then y. The bar gets square top corners that join the panel and rounded
                    // bottom corners.
                    holdPath.addRoundRect(holdRect, floatArrayOf(0f, 0f, 0f, 0f, cx, cx, cx, cx), Path.Direction.CW)
                    holdPath.addRoundRect(data.rect, floatArrayOf(cx, cx, cx, cx, obscuredResId, obscuredResId, t, t), Path.Direction.CW)
                    holdPath.close()
                    canvas.drawPath(holdPath, hoverPaint)
                } else {
                    // With a custom hover drawing the bubble, only the plain rounded panel is
                    // drawn, without the connecting bar.
                    canvas.drawRoundRect(data.rect, hoverCornerRadius, hoverCornerRadius, hoverPaint)
                }
                // Centre of cell (0,0). Cell (x,y) sits itemWidth*x and itemHeight*y further on.
                val firstX = data.rect.left + data.itemWidth / 2f
                val firstY = data.rect.top + data.itemHeight / 2f
                // Special keys show icon glyphs, so they use icon paints; the magic panel variant
                // uses paints that take the magic button typeface.
                val isSpecialKey = hoverKey?.let { KeyboardKeyUtils.isSpecialKey(it) } ?: false
                val letterPaint = if (isSpecialKey) {
                    if (data.isMagic) magicHoverLettersPaint else hoverSelectedLettersPaint
                } else hoverLettersPaint
                val textPaint = if (isSpecialKey) {
                    if (data.isMagic) magicIconPaint else iconPaint
                } else hoverTextPaint
                // Subtracting the (negative) padding moves the baseline down so the glyph is
                // vertically centred on the cell centre.
                val cellPadding = if (isSpecialKey) iconsPadding else textPadding
                data.cells.forEachIndexed { y, row ->
                    row.forEachIndexed { x, cellIcons ->
                        cellIcons?.let {
                            // Only the selected cell gets the highlight background and the
                            // selected-letter paint.
                            val isCurrent = data.current.x == x && data.current.y == y
                            if (isCurrent) {
                                drawRoundRect(canvas, data.rect.left + data.itemWidth * x, data.rect.top + data.itemHeight * y,
                                    data.rect.left + data.itemWidth * x + data.itemWidth,
                                    data.rect.top + data.itemHeight * y + data.itemHeight, hoverSelectedPaint, hoverCornerRadius)
                            }
                            val xPos = firstX + data.itemWidth * x
                            val yPos = firstY + data.itemHeight * y - cellPadding
                            canvas.drawText(cellIcons, xPos, yPos, if (isCurrent) letterPaint else textPaint)
                        }
                    }
                }
            }
        } else {
            // With no hold panel, draws the hover bubble for the hovered key according to its
            // type; types with no case get none.
            val key = hoverKey
            if (key != null) {
                when (key.buttonType) {
                    // Skipped when a custom hover draws, and on keyboards in SYMBOL_KEYBOARD_IDS
                    // that have no tile icons.
                    1, 14 -> if (!isCustomHoverDrawing
                        && (!((keyboardId in SYMBOL_KEYBOARD_IDS && tileIcons.isNullOrEmpty())))
                    ) {
                        // Three outcomes: animated tiles draw nothing here because the tile layer
                        // already drew them; fixed tiles draw the icon and label without a bar;
                        // with no tiles, a bar is drawn with the label hoverHeight above the key
                        // centre.
                        val hasTiles = tileIcons?.isNotEmpty() == true
                        val tilesAnimation = hasTiles && animateTiles
                        val tilesFixed = hasTiles && !animateTiles
                        val skipCapital = holdPanelData != null
                        if (skipCapital || !tilesAnimation) {
                            if (skipCapital || !tilesFixed) {
                                drawHoverBar(canvas, key, hoverHeight)
                                if (!skipCapital) {
                                    // Centres the label hoverHeight above the key centre, inside
                                    // the top of the bar.
                                    canvas.drawText(KeyboardKeyUtils.primaryLabel(key), key.x, key.y - textPadding - hoverHeight, hoverTextPaint)
                                }
                            } else {
                                // Fixed tile: the icon for the current tileIndex at the tile
                                // position, with no fade or size change.
                                tileIcons?.let { icons ->
                                    canvas.drawText(
                                        icons[tileIndex % icons.size],
                                        key.x,
                                        key.y - paddingBottom - tilePadding + textPadding / 2,
                                        popPaint
                                    )
                                    canvas.drawText(KeyboardKeyUtils.primaryLabel(key), key.x, key.y - textPadding - paddingBottom, hoverTextPaint)
                                }
                            }
                        }
                    }

                    // Only magic keys whose keyboardID equals the ordinal of FLKeyboardID_TEMP get
                    // a bubble, with the key's content drawn lifted by hoverHeight.
                    13 -> if (!isCustomHoverDrawing) {
                        if (key.keyboardID == FLKeyboardID.FLKeyboardID_TEMP.ordinal) {
                            drawHoverBar(canvas, key, hoverHeight)
                            drawMagicKey(canvas, key, hoverHeight, true)
                        }
                    }

                    // The bubble is a circle of radius half the key height plus the vertical
                    // spacing, sitting one spacing above the key. With height 50 and spacing 5,
                    // the radius is 30 and the centre is at key.y - 60, so its bottom is at key.y
                    // - 30.
                    998, 999 -> {
                        val offset = key.height / 2f + keycapSpacingVertical
                        val y = key.y - key.height / 2f - keycapSpacingVertical - offset
                        if (flickEnabled) {
                            if (flickString.isNotEmpty()) {
                                canvas.drawCircle(key.x, y, offset, hoverPaint)
                                canvas.drawText(flickString, key.x, y - textPadding - paddingBottom, hoverTextPaint)
                            }

                            val left = key.x - key.width / 2f + keycapSpacingHorizontal
                            val right = key.x + key.width / 2f - keycapSpacingHorizontal
                            val top = key.y - key.height / 2f + keycapSpacingVertical
                            val bottom = key.y + key.height / 2f - keycapSpacingVertical
                            // The triangle joins the two inner corners of the key edge on the
                            // flick side to the key centre. CENTER draws no triangle.
                            val pointsArray = when (flickDirection) {
                                FlickDirection.CENTER -> null
                                FlickDirection.SOUTH -> floatArrayOf(left, bottom, right, bottom, key.x, key.y)
                                FlickDirection.NORTH -> floatArrayOf(left, top, right, top, key.x, key.y)
                                FlickDirection.WEST -> floatArrayOf(left, top, left, bottom, key.x, key.y)
                                FlickDirection.EAST -> floatArrayOf(right, top, right, bottom, key.x, key.y)
                            }

                            // Every non-null array built above has six values: three points for
                            // moveTo and two lineTo calls.
                            pointsArray?.takeIf { it.size == 6 }?.let {
                                flickPath.reset()
                                flickPath.moveTo(it[0], it[1])
                                flickPath.lineTo(it[2], it[3])
                                flickPath.lineTo(it[4], it[5])
                                flickPath.close()
                                canvas.drawPath(flickPath, flickLinePaint)
                            }
                        } else {
                            // A fixed set of single-character labels maps to icon glyphs. Any
                            // other label is shown as-is in the bubble.
                            val iconChar = when (KeyboardKeyUtils.primaryLabel(key)) {
                                "あ" -> Icon.JPN_1
                                "か" -> Icon.JPN_2
                                "さ" -> Icon.JPN_3
                                "た" -> Icon.JPN_4
                                "な" -> Icon.JPN_5
                                "は" -> Icon.JPN_6
                                "ま" -> Icon.JPN_7
                                "や" -> Icon.JPN_8
                                "ら" -> Icon.JPN_9
                                "わ" -> Icon.JPN_0
                                "句" -> Icon.FLICK_PUNCT
                                "小" -> Icon.FLICK_VARIATION
                                else -> null
                            }?.text ?: KeyboardKeyUtils.primaryLabel(key)
                            canvas.drawCircle(key.x, y, offset, hoverPaint)
                            canvas.drawText(iconChar, key.x, y - flickIconsPadding - paddingBottom, flickIconPaint)
                        }
                        // Draws the hovered key's label here because the key pass skipped it for
                        // the hovered key.
                        drawTextLabel(canvas, key, KeyboardKeyUtils.primaryLabel(key), textPaint)
                    }
                }
            }
        }
        // The custom hover draws after all built-in hovers, so it appears on top of them.
        customHover?.onDraw(canvas)
        swipeDrawer.draw(canvas, width, boundsRect)
    }

    /**
     * True only when a custom hover style claims the hover bubble; the built-in bubbles and tiles
     * then stand aside.
     */
    private val isCustomHoverDrawing: Boolean
        get() = customHover?.willDrawCustomHover == true

    /**
     * Returns the label picked in the hold panel. A custom panel answers through onHoldRelease;
     * otherwise the result is null when no panel is open.
     */
    fun currentHoldLabel(): String? {
        return if (customHover?.willDrawCustomHoldPanel == true)
            customHover?.onHoldRelease()
        else
            holdPanelData?.currentLabel()
    }

    /**
     * Starts at once. Each animation frame posts an invalidate, and onDraw reads animatedValue, so
     * the fade's progress lives only in these animators.
     */
    private fun createFadeAnimator(start: Float, end: Float, duration: Long): ValueAnimator =
        ValueAnimator().apply {
            interpolator = swipeInterpolator
            setFloatValues(start, end)
            this.duration = duration
            addUpdateListener { postInvalidate() }
            this.start()
        }

    /**
     * textPadding centres the label vertically on key.y, as the padding properties below explain.
     */
    private fun drawTextLabel(canvas: Canvas, key: FLKey, label: String, paint: Paint) =
        canvas.drawText(label, key.x, key.y - textPadding - 0f, paint)

    private fun drawIconText(canvas: Canvas, key: FLKey, label: String, paint: Paint) =
        canvas.drawText(label, key.x, key.y - iconsPadding - 0f, paint)

    /**
     * At value v, the tile rises by hoverHeight/10*v and its alpha is popAlpha*v. For example,
     * hoverHeight 80 and v 0.5 give a 4 px lift and half alpha. Nothing is drawn if the id has no
     * text or key.
     */
    private fun drawTile(canvas: Canvas, id: Int, verticalOffsetAlpha: Float) {
        val offsetText = tileTexts[id]
        offsetText?.let {
            val heightOffset = (hoverHeight / 10) * verticalOffsetAlpha
            activeKeysById[id]?.let { key ->
                popPaint.alpha = (popAlpha * verticalOffsetAlpha).toInt()
                val fixedY = key.y - heightOffset - paddingBottom - tilePadding
                val xPos = key.x
                val yPos = fixedY + textPadding / 2
                canvas.drawText(it, xPos, yPos, popPaint)
                if (hoverTileSizeFactor > 0f) {
                    // Text size moves from the hover size toward the max pop size. With 20 and 40,
                    // v 1 and factor 1, it is 20 + 20*1*1/2 = 30.
                    hoverTextLargePaint.textSize = hoverTextPaint.textSize + (KeyboardHelper.getMaxPopSize() - hoverTextPaint.textSize) * verticalOffsetAlpha * hoverTileSizeFactor / 2
                }
                canvas.drawText(KeyboardKeyUtils.primaryLabel(key), key.x, key.y - textPadding - heightOffset - paddingBottom, hoverTextLargePaint)
            }
        }
    }

    /**
     * Spans from offset above the key's top down to its bottom minus the vertical spacing,
     * hoverWidth wide. With offset set to hoverHeight, the bar covers the key and rises
     * hoverHeight above it.
     */
    private fun drawHoverBar(canvas: Canvas, key: FLKey, offset: Float) {
        drawRoundRect(canvas, key.x - hoverWidth / 2f, key.y - key.height / 2f - offset, key.x + hoverWidth / 2f, key.y + key.height / 2f - keycapSpacingVertical, hoverPaint, hoverCornerRadius)
    }

    /**
     * Needs both keyBackgroundPaint and the given paint to be non-null, or nothing is drawn. The
     * shadow is drawn first, keyShadowHeight lower at the bottom, and the cap on top, so only a
     * strip of shadow shows below the cap. Both are inset by the keycap spacing.
     */
    private fun drawKeyBackground(canvas: Canvas, key: FLKey, paint: Paint?) {
        keyBackgroundPaint?.let { bg ->
            paint?.let { p ->
                keyShadowPaint?.let { shadow ->
                    drawRoundRect(canvas, key.x - key.width / 2f + keycapSpacingHorizontal, key.y - key.height / 2f + keycapSpacingVertical,
                        key.x + key.width / 2f - keycapSpacingHorizontal, key.y + key.height / 2f - keycapSpacingVertical + keyShadowHeight, shadow, keycapCornerRadius)
                }
                drawRoundRect(canvas, key.x - key.width / 2f + keycapSpacingHorizontal, key.y - key.height / 2f + keycapSpacingVertical,
                    key.x + key.width / 2f - keycapSpacingHorizontal, key.y + key.height / 2f - keycapSpacingVertical, p, keycapCornerRadius)
            }
        }
    }

    /**
     * Shows as pressed when the hovered key has the same buttonType and primary label, not the
     * same id. The label and hint are left out while a tile or a custom hover animation for this
     * key draws the label elsewhere.
     */
    private fun drawTileKey(canvas: Canvas, key: FLKey) {
        val isSpecialHover = activeKeysById.containsKey(key.id) || customHover?.isAnimating(KeyboardKeyUtils.toHoverKey(key, key.labels)) == true

        val hover = hoverKey
        val paint = if (hover != null && hover.buttonType == key.buttonType && KeyboardKeyUtils.primaryLabel(hover) == KeyboardKeyUtils.primaryLabel(key)) {
            keyBackgroundPressedPaint
        } else keyBackgroundPaint

        drawKeyBackground(canvas, key, paint)

        if (!isSpecialHover) {
            drawTextLabel(canvas, key, KeyboardKeyUtils.primaryLabel(key), textPaint)
            key.hint?.takeIf { it.isNotBlank() }?.let {
                // A key is in the first row when floor(y/height) is 0. With height 50, y 25 gives
                // 0 and y 75 gives 1.
                if (allRowsHints || firstRowHints && floor((key.y / key.height)).toInt() == 0) {
                    // hintPaint is right-aligned, so the hint ends near the cap's top-right
                    // corner, with its baseline one hint font size below the cap top.
                    canvas.drawText(key.hint, key.x + key.width / 2f - keycapSpacingHorizontal + hintPadding, key.y - key.height / 2f + keycapSpacingVertical + KeyboardHelper.getHintFontSize() , hintPaint)
                }
            }
        }
    }

    /**
     * Draws no background for keys whose keyboardID equals the FLKeyboardID_TEMP ordinal, only the
     * label. Other magic keys get a background and the icon from the configured magic action.
     * verticalOffset lifts the content when it is drawn in the hover bubble.
     */
    private fun drawMagicKey(canvas: Canvas, key: FLKey, verticalOffset: Float, isHovering: Boolean) {
        val label: String
        val textPaint: Paint
        // A comma label falls through to the shared text draw at the end; any other label is drawn
        // at once with the magic icon paints.
        if (key.keyboardID == FLKeyboardID.FLKeyboardID_TEMP.ordinal) {
            if (KeyboardKeyUtils.primaryLabel(key) in COMMA_KEYS) {
                label = KeyboardKeyUtils.primaryLabel(key)
                textPaint = if (isHovering) hoverTextPaint else altTextPaint
            } else {
                label = KeyboardKeyUtils.primaryLabel(key)
                textPaint = if (isHovering) magicIconPaint else magicTextPaint
                canvas.drawText(label, key.x, key.y - iconsPadding - verticalOffset, textPaint)
                return
            }
        } else {
            // Both action variants supply an iconLabel; the when only unwraps it.
            val iconLabel = when (val action = KeyboardHelper.getMagicButtonAction()) {
                is MagicAction.DefaultAction -> action.iconLabel
                is MagicAction.CustomAction -> action.iconLabel
            }

            val hover = hoverKey
            drawKeyBackground(canvas, key, if (hover != null && hover.buttonType == key.buttonType && KeyboardKeyUtils.primaryLabel(hover) == KeyboardKeyUtils.primaryLabel(key)) buttonPressedPaint else buttonPaint)

            // A comma icon is drawn as a plain "," with the text paints, so it matches normal
            // letters rather than icon glyphs.
            if (iconLabel != Icon.COMMA.text) {
                textPaint = if (isHovering) magicIconPaint else magicTextPaint
                canvas.drawText(iconLabel, key.x, key.y - iconsPadding - verticalOffset, textPaint)
                return
            }

            label = ","
            textPaint = if (isHovering) hoverTextPaint else altTextPaint
        }

        canvas.drawText(label, key.x, key.y - textPadding - verticalOffset, textPaint)
    }

    /**
     * When fitSpacebarLogo is set, the logo scales to fit the key while keeping its aspect ratio;
     * otherwise it keeps its intrinsic size. For example, key 300x50 and logo 100x40 give min(3,
     * 1.25) = 1.25, so a 125x50 logo centred on the key.
     */
    private fun drawLogo(canvas: Canvas, key: FLKey) {
        spacebarLogo?.let { logo ->
            val scale = if (fitSpacebarLogo) min(key.width / logo.intrinsicWidth, key.height / logo.intrinsicHeight) else 1f
            val width = (logo.intrinsicWidth * scale).toInt()
            val height = (logo.intrinsicHeight * scale).toInt()
            val x = (key.x - width / 2f).toInt()
            val y = (key.y - height / 2f).toInt()
            logo.setBounds(x, y, x + width, y + height)
            logo.draw(canvas)
        }
    }

    /**
     * DYNAMIC shows the logo when there is no language label, and STATIC when at most one language
     * is set; otherwise the labels are drawn.
     */
    private fun drawSpacebarAutomatic(canvas: Canvas, key: FLKey) {
        when (languageOrderMode) {
            DYNAMIC -> if (languageLabel.isNullOrBlank()) drawLogo(canvas, key) else drawLanguageLabels(canvas, key)
            STATIC  -> if (languageOrder.size <= 1) drawLogo(canvas, key) else drawLanguageLabels(canvas, key)
        }
    }

    /**
     * The cap comes from the custom keycap, else the themed background, else an inset shape.
     * Labels and the autocorrect-off icon are drawn over it.
     */
    private fun drawSpacebar(canvas: Canvas, key: FLKey) {
        // Pressed whenever any hovered key shares the spacebar's buttonType.
        val paint = if (hoverKey?.buttonType == key.buttonType) spacebarPressedPaint else spacebarPaint

        if (customSpacebar?.willDrawKeycap == true) {
            customSpacebar?.onDrawKeyCap(canvas)
        } else if (keyBackgroundPaint != null) {
            drawKeyBackground(canvas, key, paint)
        } else {
            // Fallback cap is inset by width/16 and height/8 on each side. A 320x48 key is inset
            // 20 px horizontally and 6 px vertically.
            drawRoundRect(canvas, key.x - key.width / 2f + key.width / 16f,
                key.y - key.height / 2f + key.height / 8f,
                key.x + key.width / 2f - key.width / 16f,
                key.y + key.height / 2f - key.height / 8f, paint, hoverCornerRadius)
        }

        // LanguageOnly and LogoOnly bypass the automatic choice; Custom uses it only when the
        // custom spacebar does not draw its own labels.
        when (spacebarStyle) {
            is SpacebarStyle.Automatic -> drawSpacebarAutomatic(canvas, key)
            is SpacebarStyle.LanguageOnly ->  drawLanguageLabels(canvas, key)
            is SpacebarStyle.LogoOnly -> drawLogo(canvas, key)
            is SpacebarStyle.Custom ->
                if (customSpacebar?.willDrawLanguages == true) {
                    customSpacebar?.onDrawLabels(canvas)
                } else {
                    drawSpacebarAutomatic(canvas, key)
                }
        }

        // The autocorrect-off icon is right-aligned near the bottom-right corner. Its padding
        // follows whichever cap shape was drawn.
        if (customSpacebar?.willDrawIcons == true) {
            customSpacebar?.onDrawIcons(canvas)
        } else if (!autoCorrectEnabled) {
            val padH = if (keyBackgroundPaint != null) keycapSpacingHorizontal else key.width / 16f
            val padV = if (keyBackgroundPaint != null) keycapSpacingVertical else key.height / 10f
            canvas.drawText(Icon.AC_OFF.text, key.x + key.width / 2f - padH + languagePadding,
                key.y + key.height / 2f - padV + languagePadding, spacebarIconPaint)
        }
    }

    /**
     * Same cap rules as drawSpacebar without the custom hooks, and a fixed numpad space icon
     * instead of labels or logo.
     */
    private fun drawNumpadSpacebar(canvas: Canvas, key: FLKey) {
        val paint = if (hoverKey?.buttonType == key.buttonType) spacebarPressedPaint else spacebarPaint

        if (keyBackgroundPaint != null) {
            drawKeyBackground(canvas, key, paint)
        } else {
            drawRoundRect(canvas, key.x - key.width / 2f + key.width / 16f,
                key.y - key.height / 2f + key.height / 8f,
                key.x + key.width / 2f - key.width / 16f,
                key.y + key.height / 2f - key.height / 8f, paint, hoverCornerRadius)
        }

        drawIconText(canvas, key, Icon.SPACE_NUMPAD.text, iconsPaint)
    }

    /**
     * Reuses keyRect, so the rectangle is only valid during this call.
     */
    private fun drawRoundRect(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float,
                              paint: Paint, radius: Float) {
        keyRect.set(left, top, right, bottom)
        canvas.drawRoundRect(keyRect, radius, radius, paint)
    }

    /**
     * Any hovered key of the same type marks it pressed. Type 2 letters use the half-alpha shift
     * paint, other shift types full alpha; only type 23 shows the "on" icon.
     */
    private fun drawShiftKey(canvas: Canvas, key: FLKey) {
        val paint = if (hoverKey?.buttonType == key.buttonType) {
            shiftPressedPaint ?: buttonPressedPaint
        } else shiftPaint ?: buttonPaint
        val textPaint = when (key.buttonType) {
            2 -> shiftLettersPaint ?: dimIconsPaint
            else -> buttonLettersPaint ?: iconsPaint
        }
        val icon = when (key.buttonType) {
            23 -> Icon.SHIFT_ON
            else -> Icon.SHIFT_OFF
        }
        drawKeyBackground(canvas, key, paint)
        drawIconText(canvas, key, icon.text, textPaint)
    }

    /**
     * The icon follows the editor's enter action through enterIcon.
     */
    private fun drawActionKey(canvas: Canvas, key: FLKey) {
        val background = if (hoverKey?.buttonType == key.buttonType) {
            buttonActionBackgroundPressedPaint ?: buttonPressedPaint
        } else buttonActionBackgroundPaint ?: buttonPaint
        drawKeyBackground(canvas, key, background)

        val icon = enterIcon
        val textPaint = buttonActionLettersPaint ?: iconsPaint
        drawIconText(canvas, key, icon.text, textPaint)
    }

    /**
     * Letters are full alpha while hovered and half alpha otherwise, unless the theme gives no
     * backspace letter colour, in which case the shared icon paints supply that contrast.
     */
    private fun drawBackspaceKey(canvas: Canvas, key: FLKey) {
        val isHovering = hoverKey?.buttonType == key.buttonType
        val paint = if (isHovering) backspaceBackgroundPressedPaint ?: buttonPressedPaint else backspaceBackgroundPaint ?: buttonPaint
        val textPaint = if (isHovering) backspaceHoverTextPaint ?: iconsPaint else backspaceTextPaint ?: dimIconsPaint

        drawKeyBackground(canvas, key, paint)
        drawIconText(canvas, key, Icon.BACKSPACE.text, textPaint)
    }

    /**
     * DYNAMIC draws the prepared label at the centre. STATIC lays every language name in one
     * centred row and bolds the current one.
     */
    private fun drawLanguageLabels(canvas: Canvas, key: FLKey) {
        when (languageOrderMode) {
            DYNAMIC -> languageLabel?.let {
                canvas.drawText(it, key.x, key.y - languagePadding, spacebarTextPaint)
            }
            STATIC -> {
                // Total width is the names plus the separators between them. With widths 20 and 30
                // and separator 10, the total is 60: the first name is centred at key.x-20, the
                // separator at key.x-5, and the second at key.x+15.
                val widths = languageNames.map { spacebarTextPaint.measureText(it) }

                val separatorWidth = spacebarTextPaint.measureText(SEPARATOR)
                val totalWidth = widths.sum() + (widths.size - 1) * separatorWidth

                var offset = 0f
                languageOrder.forEachIndexed { index, language ->
                    val paint = if (currentLanguage == language) spacebarBoldPaint else spacebarTextPaint
                    val text = languageNames[index]
                    val x = key.x - totalWidth / 2f + offset + widths[index] / 2f
                    canvas.drawText(text, x, key.y - languagePadding, paint)
                    if (index + 1 < languageOrder.size) {
                        canvas.drawText(SEPARATOR, x + widths[index] / 2f + separatorWidth / 2f, key.y - languagePadding, spacebarTextPaint)
                    }

                    offset += widths[index] + separatorWidth
                }
            }
        }
    }

    /**
     * Matches a custom button by label, ignoring case. Without a match or an image, it falls back
     * to drawDefaultKey. Either scale mode clips the image to the rounded cap.
     */
    private fun drawImageKey(canvas: Canvas, key: FLKey) {
        val imageKey = customButtons.find { it.label.equals(KeyboardKeyUtils.primaryLabel(key), ignoreCase = true) }
        val image = imageKey?.image

        if (imageKey == null || image == null) {
            drawDefaultKey(canvas, key)
        } else {
            val drawable: Int = image
            val scaleMode: Button.ScaleMode = imageKey.scaleMode
            val hover = hoverKey
            val paint = if (hover != null && hover.buttonType == key.buttonType && KeyboardKeyUtils.primaryLabel(hover) == KeyboardKeyUtils.primaryLabel(key)) {
                buttonPressedPaint
            } else buttonPaint

            drawKeyBackground(canvas, key, paint)

            // Decoded from resources on every draw of this key.
            val bitmap = BitmapFactory.decodeResource(context.resources, drawable)
            val left = key.x - key.width / 2f + keycapSpacingHorizontal
            val top = key.y - key.height / 2f + keycapSpacingVertical
            val right = key.x + key.width / 2f - keycapSpacingHorizontal
            val bottom = key.y + key.height / 2f - keycapSpacingVertical + keyShadowHeight
            val destRect = RectF(left, top, right, bottom)

            // CENTER_CROP stretches the image to cover the cap while keeping its aspect ratio and
            // lets the rounded clip trim the overflow. With a 100x50 cap and a 4:1 image, it draws
            // 200 wide centred, trimmed to 100.
            when (scaleMode) {
                Button.ScaleMode.CENTER_CROP -> {

                    val srcAspect = bitmap.width.toFloat() / bitmap.height.toFloat()
                    val targetAspect = destRect.width() / destRect.height()

                    val sourceRect = if (srcAspect > targetAspect) {
                        val scaledHeight = destRect.height() * srcAspect
                        RectF(destRect.centerX() - scaledHeight / 2f, destRect.top, destRect.centerX() + scaledHeight / 2f, destRect.bottom)
                    } else {
                        val scaledWidth = destRect.width() / srcAspect
                        RectF(destRect.left, destRect.centerY() - scaledWidth / 2f, destRect.right, destRect.centerY() + scaledWidth / 2f)
                    }

                    canvas.save()
                    val clipPath = Path()
                    clipPath.addRoundRect(destRect, keycapCornerRadius, keycapCornerRadius, Path.Direction.CW)
                    canvas.clipPath(clipPath)
                    canvas.drawBitmap(bitmap, null, sourceRect, null)
                    canvas.restore()
                }

                else -> {
                    // Other modes fit the whole image inside. A 100x50 cap and a 200x50 image
                    // scale by 0.5 to 100x25, centred.
                    val scaleFactor = if (bitmap.width.toFloat() / bitmap.height.toFloat() > destRect.width() / destRect.height()) {
                        destRect.width() / bitmap.width
                    } else {
                        destRect.height() / bitmap.height
                    }

                    val scaledWidth = bitmap.width * scaleFactor
                    val scaledHeight = bitmap.height * scaleFactor

                    val sourceRect = RectF(
                        destRect.centerX() - scaledWidth / 2f,
                        destRect.centerY() - scaledHeight / 2f,
                        destRect.centerX() + scaledWidth / 2f,
                        destRect.centerY() + scaledHeight / 2f
                    )

                    canvas.save()
                    val clipPath = Path()
                    clipPath.addRoundRect(destRect, keycapCornerRadius, keycapCornerRadius, Path.Direction.CW)
                    canvas.clipPath(clipPath)
                    canvas.drawBitmap(bitmap, null, sourceRect, null)
                    canvas.restore()
                }
            }
        }
    }

    /**
     * Background is pressed only for a hovered key with the same type and label. An icon from
     * BUTTON_ICONS is drawn if the type has one, else the label in altTextPaint. Both are left out
     * while a tile or a custom hover animates this key.
     */
    private fun drawDefaultKey(canvas: Canvas, key: FLKey) {
        val icon: Icon? = BUTTON_ICONS[key.buttonType]
        val hover = hoverKey
        val background = if (hover != null && hover.buttonType == key.buttonType
            && KeyboardKeyUtils.primaryLabel(hover) == KeyboardKeyUtils.primaryLabel(key)) {
            buttonPressedPaint
        } else {
            buttonPaint
        }

        drawKeyBackground(canvas, key, background)
        if (!activeKeysById.containsKey(key.id)) {
            if (customHover?.isAnimating(KeyboardKeyUtils.toHoverKey(key, key.labels)) == true) {
                return
            }
            when (icon) {
                null -> drawTextLabel(canvas, key, KeyboardKeyUtils.primaryLabel(key), altTextPaint)
                else -> drawIconText(canvas, key, icon.text, iconsPaint)
            }
        }
    }

    /**
     * Theme colours go into both the fixed paints and the nullable ones. Spacing and radii are
     * converted from dp, and the hover size comes from the theme only when no hoverStyle is set.
     * Ends by redrawing.
     */
    fun applyTheme(theme: KeyboardTheme) {
        this.theme = theme
        textPaint.color = theme.keyLetters
        // A null theme colour makes the paint null, so draw code falls back to the shared paints.
        keyBackgroundPaint = paintWithColor(theme.keyBackground, keyBackgroundPaint, null)
        keyBackgroundPressedPaint = paintWithColor(theme.keyBackgroundPressed, keyBackgroundPressedPaint, null)
        keyShadowPaint = paintWithColor(theme.keyShadow, keyShadowPaint, null)

        // Button and icon colours fall back to the key letter colour when the theme has no button
        // letters.
        altTextPaint.color = theme.buttonLetters ?: theme.keyLetters

        buttonPaint = paintWithColor(theme.buttonBackground, buttonPaint, null)
        buttonPressedPaint = paintWithColor(theme.buttonBackgroundPressed, buttonPressedPaint, null)
        iconsPaint.color = theme.buttonLetters ?: theme.keyLetters
        magicTextPaint.color = theme.buttonLetters ?: theme.keyLetters
        dimIconsPaint.color = theme.buttonLetters ?: theme.keyLetters
        dimIconsPaint.alpha = 128
        buttonActionLettersPaint = paintWithColor(theme.buttonActionLetters, buttonActionLettersPaint, iconsPaint)

        buttonActionBackgroundPaint = paintWithColor(theme.buttonActionBackground, buttonActionBackgroundPaint, null)
        buttonActionBackgroundPressedPaint = paintWithColor(theme.buttonActionBackgroundPressed, buttonActionBackgroundPressedPaint, null)

        buttonLettersPaint = paintWithColor(theme.buttonShiftLetters, buttonLettersPaint, iconsPaint)
        // Alpha is set after the colour because setting the colour also resets alpha.
        shiftLettersPaint = paintWithColor(theme.buttonShiftLetters, shiftLettersPaint, iconsPaint)?.apply { alpha = 128 }
        shiftPaint = paintWithColor(theme.buttonShiftBackground, shiftPaint, null)
        shiftPressedPaint = paintWithColor(theme.buttonShiftBackgroundPressed, shiftPressedPaint, null)

        backspaceHoverTextPaint = paintWithColor(theme.buttonBackspaceLetters, backspaceHoverTextPaint, iconsPaint)
        backspaceTextPaint = paintWithColor(theme.buttonBackspaceLetters, backspaceTextPaint, iconsPaint)?.apply { alpha = 128 }
        backspaceBackgroundPaint = paintWithColor(theme.buttonBackspaceBackground, backspaceBackgroundPaint, null)
        backspaceBackgroundPressedPaint = paintWithColor(theme.buttonBackspaceBackgroundPressed, backspaceBackgroundPressedPaint, null)

        spacebarTextPaint.color = theme.spacebarLetters ?: theme.keyLetters
        spacebarBoldPaint.color = theme.spacebarLetters ?: theme.keyLetters
        spacebarIconPaint.color = theme.spacebarLetters ?: theme.keyLetters
        spacebarIconPaint.alpha = 128

        val keyLetters = theme.keyLetters
        // Falls back to the button background, then to key letters at alpha 40. For example,
        // letters 0xFF336699 give argb(40, 0x33, 0x66, 0x99).
        spacebarPaint.color = theme.spacebarBackground ?: theme.buttonBackground
            ?: Color.argb(40, keyLetters shr 16 and 0xff, keyLetters shr 8 and 0xff, keyLetters and 0xff)
        spacebarPressedPaint.color = theme.spacebarBackgroundPressed ?: theme.buttonBackgroundPressed ?: spacebarPaint.color

        // Without a hint colour, hints use the key letter colour at alpha 150.
        theme.hintLetters?.let { hintPaint.color = it } ?: run {
            hintPaint.color = theme.keyLetters
            hintPaint.alpha = 150
        }

        hoverTextPaint.color = theme.hoverLetters
        iconPaint.color = theme.hoverLetters
        magicIconPaint.color = theme.hoverLetters
        flickIconPaint.color = theme.hoverLetters
        hoverTextLargePaint.color = theme.hoverLetters

        // Alpha is forced to 255 after the colour, so the hover background is always drawn opaque;
        // the shadow layer is re-applied with the theme's shadow colour.
        hoverPaint.color = theme.hoverBackground
        hoverPaint.alpha = 255
        val shadowRadius = context.dpToPx(8f)
        val shadowOffset = context.dpToPx(4f)
        val shadowColor = theme.keyShadow ?: SHADOW_COLOR
        hoverPaint.setShadowLayer(shadowRadius, 0f, shadowOffset, shadowColor)

        hoverLettersPaint.color = theme.hoverSelectedLetters ?: theme.buttonLetters ?: theme.keyLetters
        hoverSelectedLettersPaint.color = theme.hoverSelectedLetters ?: theme.buttonLetters ?: theme.keyLetters
        magicHoverLettersPaint.color = theme.hoverSelectedLetters ?: theme.buttonLetters ?: theme.keyLetters

        hoverSelectedPaint.color = theme.hoverSelectedBackground ?: theme.buttonBackgroundPressed ?: theme.background
        popPaint.color = theme.hoverBackground
        // Saved once here so tile fades scale from the theme alpha on every frame.
        popAlpha = popPaint.alpha

        // The tile icons enable or disable the tile layers in onDraw and the fixed-tile hover.
        tileIcons = theme.tileIcons

        flickLinePaint.color = theme.buttonActionBackground ?: theme.hoverBackground

        swipeDrawer.paint.color = theme.swipeLine
        homeRowPaint.color = theme.homeBackground
            ?: Color.argb(40, keyLetters shr 16 and 0xff, keyLetters shr 8 and 0xff, keyLetters and 0xff)

        // Theme spacing and radii are in dp, so they are converted to pixels here.
        keycapSpacingVertical = context.dpToPx(theme.keycapSpacingVertical)
        keycapSpacingHorizontal = context.dpToPx(theme.keycapSpacingHorizontal)
        keycapCornerRadius = context.dpToPx(theme.keycapCornerRadius)
        keyShadowHeight = context.dpToPx(theme.keyShadowHeight)

        hoverCornerRadius = context.dpToPx(theme.keyHoverCornerRadius)
        // A non-null hoverStyle overrides the theme's hover size through updateHoldSizes.
        if (hoverStyle == null) {
            hoverHeight = context.dpToPx(theme.keyHoverHeight)
            hoverWidth = context.dpToPx(theme.keyHoverWidth)
        } else {
            updateHoldSizes()
        }
        customSpacebar?.onThemeChanged(theme)

        invalidate()
    }

    /**
     * boundsRect spans the boundsView's horizontal extent mapped into this view, with this view's
     * full height. Without a bounds view it spans the whole view. The custom hover is prepared
     * with it, so hold sizes are recomputed afterwards.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        boundsView?.let { view ->
            val position = view.localVisibleRect(PointF(0f, 0f), this)
            boundsRect.left = position.x
            boundsRect.top = 0f
            boundsRect.right = position.x + view.width.toFloat()
            boundsRect.bottom = h.toFloat()
        } ?: run {
            boundsRect.left = 0f
            boundsRect.top = 0f
            boundsRect.right = width.toFloat()
            boundsRect.bottom = height.toFloat()
        }

        updateHoldSizes()
    }

    /**
     * DYNAMIC puts the current language first and drops duplicates; STATIC keeps the given order.
     * For example, DYNAMIC with "de" and {en, de} gives {de, en}. Names are each locale's string,
     * uppercased. Any open hold panel is closed.
     */
    fun setLanguages(current: String, languageOrder: Set<String>, mode: KeyboardConfiguration.LanguageOrderMode) {
        currentLanguage = current
        this.languageOrderMode = mode
        val fullList = when (mode) {
            DYNAMIC -> setOf(current) + languageOrder
            STATIC -> languageOrder
        }
        this.languageOrder = fullList
        languageNames = fullList.map {
            val locale = Locale(FLLocaleHelper.getLanguageForLanguageCode(it))
            locale.toString().uppercase(locale)
        }
        if (this.languageOrderMode == KeyboardConfiguration.LanguageOrderMode.DYNAMIC) {
            // Uses the uppercased codes, not the names, and at most four of them. A single
            // language gives null, so the logo shows instead.
            languageLabel = if (this.languageOrder.size < 2) null else this.languageOrder.toList().take(4).joinToString(SEPARATOR) { it.uppercase() }
        }
        customSpacebar?.setLanguage(currentLanguage, this.languageOrder)
        clearHold()
        invalidate()
    }

    /**
     * Closes the hold panel but keeps hoverKey, so the hover bubble comes back on the next draw.
     */
    fun clearHold() {
        customHover?.onHoldUpInternal()
        holdPanelData = null
        customSpacebar?.updateState(hoverKey?.buttonType == 5, autoCorrectEnabled)
        invalidate()
    }

    /**
     * Each press moves tileIndex so the next tile uses the next icon. The spacebar logo shows
     * pressed state only for type 5 keys.
     */
    fun pressKey(key: FLKey?) {
        refreshKeyHeight(key)
        tileIndex++
        spacebarLogo?.state = if (key?.buttonType == 5) {
            PRESSED_FOCUSED_STATE
        } else EMPTY_STATE
        updateHoverKey(key)
        postInvalidate()
    }

    /**
     * Tells a custom hover that the hold and the hover are over, then clears hover and panel state
     * and resets the logo.
     */
    fun releaseHoverKey() {
        hoverKey?.let {
            customHover?.let { hoverCustom ->
                hoverCustom.onHoldUpInternal()
                val hoverKey = KeyboardKeyUtils.toHoverKey(it, it.labels)
                hoverCustom.onHoverUpInternal(hoverKey)
            }
        }

        hoverKey = null
        holdPanelData = null
        spacebarLogo?.state = EMPTY_STATE
        // hoverKey is already null here, so the custom spacebar always receives false for pressed.
        customSpacebar?.updateState(hoverKey?.buttonType == 5, autoCorrectEnabled)
        invalidate()
    }

    /**
     * Applied at the next onSizeChanged.
     */
    fun setBoundsView(view: View) {
        boundsView = view
    }

    /**
     * Passes through to the swipe trail drawer.
     */
    fun setSwipeDuration(duration: Long) {
        swipeDrawer.durationMillis = duration
    }

    /**
     * Non-positive heights are ignored. The view needs layout params, since the cast fails on
     * null.
     */
    fun setKeyboardHeight(keyboardHeight: Int) {
        if (keyboardHeight > 0) {
            val params = layoutParams as ViewGroup.LayoutParams
            params.height = keyboardHeight
            layoutParams = params
            invalidate()
        }
    }

    /**
     * JvmName keeps this method from clashing on the JVM with the generated setter of the public
     * keys property.
     */
    @JvmName("updateKeys")
    fun setKeys(keys: List<FLKey>) {
        this.keys = keys
        // Points animating tiles at the new key objects with the same ids, so they follow new
        // positions. Ids missing from the new list keep their old key.
        activeKeysById.keys.toList().forEach { id ->
            keys.find { it.id == id }?.let { activeKeysById[id] = it }
        }
        // A zero height takes the previous key's height, already filled in, so gaps carry forward:
        // [50, 0, 0] becomes [50, 50, 50]. A zero first key stays 0.
        keys.forEachIndexed { index, key ->
            if (key.height == 0f && index > 0) {
                key.height = keys[index - 1].height
            }
        }

        // Factor-based hover sizes and the custom spacebar both depend on the new keys, so they
        // are refreshed here.
        updateHoldSizes()
        customSpacebar?.prepare(context, customSpacebarCallback, theme)
        customSpacebar?.setLanguage(currentLanguage, languageOrder)
        customSpacebar?.let { spacebar ->
            spacebarKey?.let { spacebar.setSpacebarKey(it.x, it.y, it.width, it.height) }
        }
    }

    /**
     * Returns false with no hold panel. Moves the selection to the cell under the position and
     * redraws only when the cell changed. A custom hold panel is always redrawn and its drag
     * result is returned instead of the range check.
     */
    fun updateHoldPosition(position: PointF): Boolean {
        val data = holdPanelData ?: return false
        val previousCurrent = Point(data.current.x, data.current.y)
        data.updateCurrent(position)

        if (customHover?.willDrawCustomHoldPanel == true) {
            val dragResult = customHover?.onHoldDrag(position.x, position.y)
            invalidate()
            return dragResult ?: false
        }
        if (data.current.x != previousCurrent.x || data.current.y != previousCurrent.y) {
            invalidate()
        }
        return data.withinRange(position)
    }

    /**
     * Opens a panel only when more than one alternate label exists, and returns whether it did.
     * The view is invalidated either way.
     */
    fun startHold(key: FLKey, position: PointF, labels: Array<String>, index: Int, isMagic: Boolean): Boolean {
        val cellsReady = labels.size > 1
        if (cellsReady) {
            val origin = PointF(key.x, key.y)
            // The primary label joins the set and is dropped if already present, so it is not
            // shown twice.
            val holdLabels = labels.toSet() + KeyboardKeyUtils.primaryLabel(key)
            holdPanelData = HoldPanelData(origin, holdLabels, key.height, hoverWidth, width, hoverHeight, maxColumns = index, isMagic = isMagic).apply {
                updateCurrent(position)
            }
            customHover?.onHoldDownInternal(KeyboardKeyUtils.toHoverKey(key, labels), position)
        }
        invalidate()
        return cellsReady
    }

    /**
     * FixedSizeBar uses fixed sizes and FactorSizeBar derives them from the keys; Custom is
     * prepared with a copy of boundsRect. Without a style, the sizes stay as they are.
     */
    private fun updateHoldSizes() {
        when (val style = hoverStyle) {
            is HoverStyle.FixedSizeBar -> {
                hoverWidth = style.width
                hoverHeight = style.height
            }

            is HoverStyle.FactorSizeBar -> {
                // Only function keys count; others score 0. With no function keys, maxByOrNull
                // returns the first key, since all score 0.
                val keyWithMaxWidth: FLKey? = keys.maxByOrNull { if (KeyboardKeyUtils.isFunctionKey(it)) it.width else 0f }
                val keyWithMaxHeight: FLKey? = keys.maxByOrNull { if (KeyboardKeyUtils.isFunctionKey(it)) it.height else 0f }

                // The width is key width times the factor, capped by maxWidth when one is set: a
                // width of 40, factor 1.5 and maxWidth 50 give min(50, 60) = 50.
                keyWithMaxWidth?.let { key ->
                    hoverWidth = min(style.maxWidth ?: (key.width * style.widthFactor), key.width * style.widthFactor)
                }
                keyWithMaxHeight?.let { key ->
                    hoverHeight = min(style.maxHeight ?: (key.height * style.heightFactor), key.height * style.heightFactor)
                }
            }

            is HoverStyle.Custom -> {
                style.prepareInternal(context, customHoverCallback, RectF(boundsRect), theme, keyboardTypeface)
            }

            null -> {}
        }
    }

    /**
     * Re-reads typefaces and sizes from KeyboardHelper into every text paint, including the copies
     * that do not follow textPaint, then recomputes hover sizes and redraws.
     */
    fun refreshTextSizes() {
        keyboardTypeface = KeyboardHelper.getKeyboardTypeface()
        magicButtonTypeface = KeyboardHelper.getMagicButtonTypeface()

        textPaint.typeface = keyboardTypeface
        textPaint.textSize = KeyboardHelper.getMaxFontSize()
        hoverTextPaint.typeface = keyboardTypeface
        hoverTextPaint.textSize = KeyboardHelper.getMaxFontSize()
        hoverTextLargePaint.typeface = keyboardTypeface
        hoverTextLargePaint.textSize = KeyboardHelper.getMaxFontSize()
        hoverLettersPaint.typeface = keyboardTypeface
        hoverLettersPaint.textSize = KeyboardHelper.getMaxFontSize()
        popPaint.textSize = KeyboardHelper.getMaxPopSize() * 3f

        altTextPaint.typeface = keyboardTypeface
        altTextPaint.textSize = KeyboardHelper.getMaxFontSize()

        iconsPaint.textSize = KeyboardHelper.getMaxFontSize()
        dimIconsPaint.textSize = KeyboardHelper.getMaxFontSize()
        buttonActionLettersPaint?.textSize = KeyboardHelper.getMaxFontSize()

        spacebarTextPaint.textSize = KeyboardHelper.getTinyFontSize()
        spacebarIconPaint.textSize = KeyboardHelper.getTinyFontSize()
        iconPaint.textSize = KeyboardHelper.getMaxFontSize()

        magicTextPaint.typeface = magicButtonTypeface
        magicIconPaint.typeface = magicButtonTypeface
        magicHoverLettersPaint.typeface = magicButtonTypeface

        buttonLettersPaint?.textSize = KeyboardHelper.getMaxFontSize()
        shiftLettersPaint?.textSize = KeyboardHelper.getMaxFontSize()
        shiftPaint?.textSize = KeyboardHelper.getMaxFontSize()
        shiftPressedPaint?.textSize = KeyboardHelper.getMaxFontSize()

        backspaceHoverTextPaint?.textSize = KeyboardHelper.getMaxFontSize()
        backspaceTextPaint?.textSize = KeyboardHelper.getMaxFontSize()
        backspaceBackgroundPaint?.textSize = KeyboardHelper.getMaxFontSize()
        backspaceBackgroundPressedPaint?.textSize = KeyboardHelper.getMaxFontSize()

        updateHoldSizes()
        invalidate()
    }

    /**
     * Half of ascent plus descent, which is negative for normal fonts. Subtracting it from a
     * centre y centres the glyph: an ascent of -30 and a descent of 8 give -11, so the baseline
     * sits 11 px below the centre.
     */
    val iconsPadding: Float
        get() = (iconsPaint.ascent() + iconsPaint.descent()) / 2f

    private val flickIconsPadding: Float
        get() = (flickIconPaint.ascent() + flickIconPaint.descent()) / 2f

    private val languagePadding: Float
        get() = (spacebarTextPaint.ascent() + spacebarTextPaint.descent()) / 2

    private val hintPadding: Float
        get() = (hintPaint.descent() + hintPaint.ascent()) / 2f

    val textPadding: Float
        get() = (textPaint.ascent() + textPaint.descent()) / 2f

    private val tilePadding: Float
        get() = (popPaint.ascent() + popPaint.descent()) / 2f

    /**
     * Picks the icon for the editor's enter action; actions not in ACTION_ICONS use the plain
     * enter icon.
     */
    private val enterIcon: Icon get() = ACTION_ICONS[KeyboardHelper.getEnterAction()] ?: Icon.ENTER

    // Button type 5 is the spacebar
    private val spacebarKey get() = keys.firstOrNull { it.buttonType == 5 }

    companion object {
        /**
         * Separator string placed between language codes and names on the spacebar.
         */
        private val SEPARATOR = " \u2022 "
        /**
         * Drawable state sets given to the spacebar logo: an empty set for normal, and pressed
         * plus focused while the spacebar is down.
         */
        private val EMPTY_STATE = intArrayOf()
        private val PRESSED_FOCUSED_STATE = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_focused)

        private fun createPaint() = Paint().apply {
            isAntiAlias = true
        }

        /**
         * Text is centred horizontally on the x passed to drawText; the paints that need right
         * alignment change it.
         */
        private fun createTextPaint(typeface: Typeface?, textSize: Float) = Paint().apply {
            isAntiAlias = true
            this.typeface = typeface
            this.textSize = textSize
            textAlign = Paint.Align.CENTER
        }

        /**
         * Returns null when color is null. Otherwise it recolours the existing paint, or else a
         * copy of base, or else a new anti-aliased paint. An existing paint is reused, so alpha
         * changes set on it earlier are overwritten by the new colour.
         */
        private fun paintWithColor(color: Int?, paint: Paint?, base: Paint?): Paint? {
            return color?.let { c ->
                (paint
                    ?: base?.let { copy -> Paint(copy) }
                    ?: Paint().apply {
                        isAntiAlias = true
                    }).apply {
                    this.color = c
                }
            }
        }

        /**
         * Black at alpha 64, used when the theme has no key shadow colour.
         */
        private val SHADOW_COLOR = Color.argb(64, 0, 0, 0)

        // Icons drawn on function keys, keyed by button type
        private val BUTTON_ICONS = mapOf(
            6 to Icon.BACKSPACE,
            12 to Icon.LETTERS,
            15 to Icon.NUMBERS,
            8 to Icon.SYMBOLS,
            2 to Icon.SHIFT_OFF,
            22 to Icon.SHIFT_OFF,
            23 to Icon.SHIFT_ON,
            7 to Icon.EMOJI,
            27 to Icon.EMOJI,
            20 to Icon.MIC_OFF,
            19 to Icon.MIC_ON,
            16 to Icon.NEXT,
            17 to Icon.PREVIOUS,
            21 to Icon.SYMBOLS_NUMPAD,
            28 to Icon.FLICK_PUNCT,
            24 to Icon.LANGUAGE_LEFT,
            25 to Icon.LANGUAGE_RIGHT,
            11 to Icon.GLOBE,
            29 to Icon.DROP_DOWN,
            9 to Icon.PREVIOUS,
            10 to Icon.NEXT
        )

        /**
         * Magic labels in this set are drawn as text rather than with the magic icon paints.
         */
        private val COMMA_KEYS = setOf(",")

        /**
         * Enter actions that get their own icon; any other action falls back to the plain enter
         * icon.
         */
        private val ACTION_ICONS = mapOf(
            FLFieldAction.FLFieldAction_SEARCH to Icon.SEARCH,
            FLFieldAction.FLFieldAction_GO to Icon.GO,
            FLFieldAction.FLFieldAction_DONE to Icon.DONE,
            FLFieldAction.FLFieldAction_EMOTICON to Icon.ENTER,
        )

        /**
         * On these keyboards, keys of type 1 and 14 get no hover bubble unless the theme has tile
         * icons.
         */
        private val SYMBOL_KEYBOARD_IDS =
            setOf(
                FLKeyboardID.FLKeyboardID_NUMBERS,
                FLKeyboardID.FLKeyboardID_SYMBOLS,
                FLKeyboardID.FLKeyboardID_EMOJIS,
                FLKeyboardID.FLKeyboardID_NUMBER_PAD,
                FLKeyboardID.FLKeyboardID_NUMBER_PAD_SYMBOLS,
                FLKeyboardID.FLKeyboardID_TEMP
            )
    }
}
