/*
 * Draws a paged emoji keyboard: a grid of emoji for each page, a row of icon items along the
 * bottom, and a long-press panel for choosing an emoji variant. Touch handling calls back into it
 * to scroll a page, swipe between pages, drag the whole view down to dismiss it, and report
 * presses to `listener`. The shared state is `currentPage`, the fractional `pagePosition` used
 * while pages slide, each page's `weight` (its vertical scroll in pixels), and `appearProgress`,
 * which sets the offset and fade used while showing or hiding. `listener`, `emojiGestureHandler`
 * and `tintView` are lateinit, so they must be assigned before layout, `show`, `hide` or any
 * gesture callback.
 */
package co.quavinia.syremex.core.emoji

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.emoji2.text.EmojiSpan
import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.keyboard.HoldPanelData
import co.quavinia.syremex.core.keyboard.Icon
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.keyboard.KeyboardHelper
import app.keyboard.ui.AnimatorEndCallback
import panel.AppListener
import app.keyboard.ui.AppearEndBinding
import app.keyboard.ui.BackspaceKey
import app.keyboard.ui.CodeKey
import panel.DefaultApp
import app.keyboard.ui.EmojiGroupItem
import app.keyboard.ui.EmojiTouchListener
import app.keyboard.ui.GestureListener
import app.keyboard.ui.IconKey
import app.keyboard.ui.LettersKey
import app.keyboard.ui.PageEndHandler
import app.keyboard.ui.PageValueHandler
import app.keyboard.ui.RecentEmojiGroup
import app.syremex.engine.EmojiPosition
import app.context.dpToPx
import com.syremex.keyboard.sdk.emoji.EmojiGroup
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round

class EmojiPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {

        /**
         * 25% opaque black (64 of 255), used only as the drop-shadow colour in
         * `createShadowPaint`.
         */
        val shadowColor = Color.argb(64, 0, 0, 0)
    }

    /**
     * Receives recorded presses, timed repeats from `handleMessage`, and `onPointerMoved(null)`
     * when a downward swipe passes `swipeDownThreshold`.
     */
    lateinit var listener: GestureListener

    lateinit var emojiGestureHandler: EmojiTouchListener
    /**
     * Follows this view: its alpha tracks the appear animation, and `show` and `hide` set its
     * visibility.
     */
    lateinit var tintView: View
    var variationsEnabled: Boolean = false
    /**
     * Keys are base emoji ids and values are their variant ids. While variants are disabled this
     * returns `AppListener.EMPTY`, so no cell gets a marker and `startHold` opens no panel.
     */
    internal val emojiVariations: SparseArray<IntArray>
        get() = if (variationsEnabled) DefaultApp.variationsMap else AppListener.EMPTY

    // Maps every variation to the emoji it belongs to
    private val variationsMap: SparseIntArray by lazy {
        val map = SparseIntArray()
        val variations = emojiVariations
        for (i in 0 until variations.size()) {
            val key = variations.keyAt(i)
            variations.valueAt(i).forEach { map.put(it, key) }
        }
        map
    }
    /**
     * Maps a base id to the variant drawn in its place. It is filled by
     * `applyVariationPreferences` and by `onHoldRelease`, and `drawPage` reads it on every page
     * except recents.
     */
    val preferredVariants = LinkedHashMap<Int, Int>()
    var rememberVariants = true
    var animateChanges = true
    var swipeEnabled = true

    /**
     * Runs on the main thread and passes messages to `handleMessage`.
     */
    internal val handler = Handler(Looper.getMainLooper(), this::handleMessage)

    val recentsPage = RecentEmojiGroup(Icon.EMOJI_CLOCK)

    /**
     * Built once at construction, with the `variationsEnabled` value at that time. `pages` is
     * derived from it only here, so reassigning `navigationItems` does not update `pages`.
     */
    var navigationItems: List<IconKey> = createNavigationItems()
    var pages = navigationItems.filterIsInstance<CodeKey>()
    var currentPage: CodeKey = recentsPage

    val activeNavigationPaint = createTextPaint(KeyboardHelper.getIconsTypeface(), KeyboardHelper.getMaxFontSize())
    val inactiveNavigationPaint = createTextPaint(KeyboardHelper.getIconsTypeface(), KeyboardHelper.getMaxFontSize())
    var highlightedItem: IconKey? = null

    private val emojiPaint = createTextPaint(fontSize = emojiFontSize)
    private val variationPaint = createTextPaint(fontSize = emojiVariationFontSize)
    private val variationMarkerPath = Path()
    val variationMarkerPaint = createPaint().apply { style = Paint.Style.FILL }
    private val cornerRadius = context.dpToPx(3f)

    private val emojiSpanCache = SparseArray<Pair<CharSequence, EmojiSpan?>>()

    val shadowPaint = createShadowPaint()
    val holdPaint = createPaint()
    val highlightPaint = createPaint()

    /**
     * The minimum cell size: 1.666 times the font size. With a 60px font, cells are at least
     * 99.96px.
     */
    val emojiItemSize: Float
        get() = emojiFontSize * 1.666f

    /**
     * The integer cell width used for both columns and rows (the cells are square). With width
     * 1080 and 10 columns, each cell is 108px.
     */
    val emojiWidth: Int
        get() = width / emojisPerRow

    private val emojiHeight: Int
        get() = emojiWidth

    /**
     * With width 1080 and a 99.96px item size, this gives floor(10.8) = 10 columns.
     */
    val emojisPerRow: Int
        get() = floor(width / emojiItemSize).toInt()

    private val emojiVariationFontSize: Float
        get() = KeyboardHelper.getMaxFontSize() * 1.1f

    private val variationWidth: Float
        get() = emojiVariationFontSize * 1.5f

    private val emojiFontSize: Float
        get() = KeyboardHelper.getMaxFontSize()

    /**
     * The icon row is 1.5 times the icon text height: the text line plus half of it as padding.
     */
    private val navigationHeight: Float
        get() = navigationItemHeight + navigationPadding

    private val navigationPadding: Float
        get() = navigationItemHeight / 2f

    private val navigationItemHeight: Float
        get() = activeNavigationPaint.descent() - activeNavigationPaint.ascent()

    val navigationItemWidth: Float
        get() = width.toFloat() / navigationItems.size

    /**
     * The vertical space left for the emoji grid above the icon row.
     */
    private val emojisHeight: Float
        get() = height - paddingBottom - navigationHeight

    private val holdPanelOffset = context.dpToPx(48f)
    private var pressedEmojiId: Int? = null
    var holdPanel: HoldPanelData<Int>? = null
    private val holdRect = RectF()
    /**
     * One third of the view height. `onScroll` fades the view fully out at this drag distance, and
     * `finishSwipe` dismisses the view beyond it.
     */
    private val swipeDownThreshold: Float
        get() = height / 3f
    private val swipeUpThreshold = context.dpToPx(18f)

    private val navigationArea = RectF()
    private val emojiArea = RectF()

    var dismissPage: CodeKey? = null

    var appearProgress = 0f
    var pagePosition = 0f

    private val appearAnimator = createAnimator({ appearProgress = it; alpha = it; tintView.alpha = it; invalidate() }, AppearEndBinding(this))
    private val dismissAnimator = createAnimator({ scrollEmojis(it) })
    private val scrollAnimator = createAnimator(PageValueHandler(this), PageEndHandler(this))

    /**
     * Pushes content down while the view appears. With height 900 and progress 0.5, the offset is
     * (1 - 0.5) × 900 / 3 = 150px; at progress 1 it is 0.
     */
    private val appearOffset: Float
        get() = (1f - appearProgress) * height / 3f

    /**
     * Gives the centre of every cell on every page, with pages placed side by side at `pageIndex ×
     * width`. It ignores scroll and `appearOffset`. Example: width 1080, 10 columns, size 108,
     * index 13 on page 2 → x = 2160 + 3×108 + 54 = 2538, y = 1×108 + 54 = 162. Before layout
     * (width 0) it returns an empty list.
     */
    val emojiPositions: List<EmojiPosition>
        get() {
            if (width == 0)
                return emptyList()

            val size = emojiWidth.toFloat()
            val padding = size / 2f
            val cache = ArrayList<EmojiPosition>()

            navigationItems.filterIsInstance<CodeKey>().forEachIndexed { row, it ->
                cache.addAll(it.codes.mapIndexed { index, value -> EmojiPosition(AppListener.strings[value], PointF(width * row + index % emojisPerRow * size + padding, index / emojisPerRow * size + padding)) })
            }

            return cache
        }

    /**
     * Updates and returns the same `RectF` instance each time, so anyone holding it (such as
     * `emojiGestureHandler`) sees later updates.
     */
    fun getEmojiArea() = emojiArea.apply {
        left = 0f
        top = 0f
        right = width.toFloat()
        bottom = emojisHeight
    }

    /**
     * The icon row directly below the emoji grid, with height `navigationHeight`.
     */
    fun getNavigationArea() = navigationArea.apply {
        left = 0f
        top = emojisHeight
        right = width.toFloat()
        bottom = emojisHeight + navigationHeight
    }

    // Create all page navigation items
    fun createNavigationItems(): List<IconKey> = with(recentsPage) { listOf(LettersKey.INSTANCE, this,
            EmojiGroupItem(EmojiGroup.SMILEYS_EMOTION, Icon.EMOJI, variationsEnabled),
            EmojiGroupItem(EmojiGroup.PEOPLE_BODY, Icon.PERSON, variationsEnabled),
            EmojiGroupItem(EmojiGroup.ANIMALS_NATURE, Icon.EMOJI_FLOWER, variationsEnabled),
            EmojiGroupItem(EmojiGroup.FOOD_DRINK, Icon.EMOJI_CAKE, variationsEnabled),
            EmojiGroupItem(EmojiGroup.TRAVEL_PLACES, Icon.EMOJI_CAR, variationsEnabled),
            EmojiGroupItem(EmojiGroup.ACTIVITIES, Icon.EMOJI_BALL, variationsEnabled),
            EmojiGroupItem(EmojiGroup.OBJECTS, Icon.EMOJI_CROWN, variationsEnabled),
            EmojiGroupItem(EmojiGroup.SYMBOLS, Icon.EMOJI_TRIANGLE, variationsEnabled),
            EmojiGroupItem(EmojiGroup.FLAGS, Icon.EMOJI_FLAG, variationsEnabled),
            BackspaceKey.INSTANCE) }

    // Sets the scroll offset of the page that keeps moving after a swipe
    fun scrollEmojis(offset: Float) {
        val page = dismissPage ?: return
        page.weight = offset.coerceAtMost(emojiWidth.toFloat() * ceil(page.codes.size.toFloat() / emojisPerRow) - emojisHeight).coerceAtLeast(0F)
        invalidate()
    }

    /**
     * Processes an id's string once and caches the text with its first `EmojiSpan`, or null when
     * none was produced. `drawPage` skips cells whose span is null.
     */
    fun getEmojiSpan(emoji: Int): Pair<CharSequence, EmojiSpan?> {
        val cached = emojiSpanCache[emoji]
        if (cached != null) {
            return cached
        } else {
            val emojiText = EmojiCompatHelper.processChar(AppListener.strings[emoji])
            return Pair(emojiText, (emojiText as? Spannable)?.let { it.getSpans(0, it.length, EmojiSpan::class.java) }?.getOrNull(0)).also { emojiSpanCache.put(emoji, it) }
        }
    }

    /**
     * Cancels any running page animation so it cannot overwrite the drag. The pixel delta becomes
     * a fraction of a page, clamped to the range of page indices. Example: width 1080, delta 540,
     * position 1.0 → 1.5.
     */
    fun scrollPages(deltaPixel: Float) = scrollAnimator.cancel().also { pagePosition = (deltaPixel / width + pagePosition).coerceAtMost(pages.size - 1F).coerceAtLeast(0F) }.also { invalidate() }

    /**
     * Maps a touch point to an index in `currentPage.codes`, or -1 for a point on the side edges
     * or past the last emoji. Example: width 1080, 10 columns, x 300 → column 2; y 50 + weight 200
     * with no appear offset → 250 / 108 → row 2 → index 22.
     */
    fun getEmojiIndexAt(pos: PointF): Int {
        // Check dead zones
        val page = currentPage
        if(pos.x <= 0 || pos.x >= width)
            return -1

        val x = floor(pos.x / width * emojisPerRow)
        val y = floor((pos.y + page.weight - appearOffset).coerceAtLeast(0F) / emojiHeight)
        val emojiIndex = (y * emojisPerRow + x).toInt()
        if(emojiIndex >= page.codes.size || emojiIndex < 0)
            return -1
        
        return emojiIndex
    }

    /**
     * Always reopens on the recents page, scrolled to the top, with no pressed emoji. The recents
     * list is flushed here, so releases made on the recents page appear from now on.
     */
    fun show() {
        currentPage = recentsPage
        pagePosition = 0F
        currentPage.weight = 0F
        pressedEmojiId = null
        recentsPage.flushRecentEmojis()

        visibility = View.VISIBLE
        tintView.visibility = View.VISIBLE
        setOnTouchListener(emojiGestureHandler)
        translationY = 0f

        // Animates from the current `appearProgress`, so showing during a hide animation continues
        // from where it is rather than jumping.
        if (animateChanges) {
            with (appearAnimator) {
                setFloatValues(appearProgress, 1f)
                start()
            }

        } else {
            appearProgress = 1f
            alpha = 1f
            tintView.alpha = 1f
            invalidate()
        }
    }

    /**
     * The animated path only fades towards 0. The non-animated path sets `GONE` on this view and
     * `tintView` immediately.
     */
    fun hide() {
        if (animateChanges) {
            with (appearAnimator) {
                setFloatValues(alpha, 0f)
                start()
            }
        } else {
            appearProgress = 0f
            visibility = View.GONE
            tintView.visibility = View.GONE
            invalidate()
        }
    }

    /**
     * Reports a press with the bounds of the pressed cell, then moves the item to the front of the
     * recents list, removing any earlier copy.
     */
    fun onEmojiRelease(
        item: Int,
        itemLeft: Int?,
        gesturePos: PointF,
        touchPos: PointF,
        delay: Long,
        gestureDuration: Long,
        timeSinceLastEvent: Long
    ) {
        val isRecentPage = currentPage == recentsPage
        val page = currentPage
        // Gives the top-left of the item's cell in view coordinates. Example: index 13, 10
        // columns, cell 108, weight 50, no appear offset → (324, 58). An item not on the page
        // yields an empty rect at the origin.
        val position = page.codes.indexOf(item).takeIf { it != -1 }?.let { PointF((emojiWidth * (it % emojisPerRow)).toFloat(), appearOffset - page.weight + emojiWidth * (it / emojisPerRow)) } ?: PointF()

        with (listener) {
            onPressRecorded(AppListener.strings[item],
                itemLeft?.let { AppListener.strings[it] },
                PressPosition(timeSinceLastEvent, gesturePos, touchPos, RectF(position.x, position.y, position.x + emojiWidth, position.y + emojiWidth)),
                delay,
                gestureDuration)
        }

        with (recentsPage) {
            recentEmojis.remove(item)
            recentEmojis.add(0, item)
            dirty = true
        }

        // Flushes at once only when another page is shown. When the recents page itself is shown,
        // the change waits for the next `show()`.
        if(!isRecentPage)
        {
            recentsPage.flushRecentEmojis()
        }
    }

    /**
     * Opens the variant panel only for an emoji that is a base or a variant. It records the
     * pressed id, selects the cell under the finger, and returns whether a panel opened.
     */
    fun startHold(point: PointF): Boolean {
        val page = currentPage
        val emojiIndex = getEmojiIndexAt(point)
        if (emojiIndex < 0)
            return false


        val item = page.codes[emojiIndex]
        
        if(emojiVariations.indexOfKey(item) < 0 && variationsMap.indexOfKey(item) < 0)
            return false

        pressedEmojiId = item

        // The hover point for the panel: the column start plus half the item size horizontally,
        // and the centre of the cell row vertically, corrected for scroll and appear offset.
        val left = emojiWidth * (emojiIndex % emojisPerRow) + emojiItemSize / 2f
        val top = appearOffset - page.weight + emojiWidth * (emojiIndex / emojisPerRow) + emojiWidth / 2f
        holdPanel = createHoldPanel(left, top, item).apply { updateCurrent(point) }
        if (Build.VERSION.SDK_INT >= 27) {
            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
        invalidate()

        return true
    }

    /**
     * Takes the variant set from the base that `variationsMap` assigns to `emoji`. It passes
     * square cells of `emojiItemSize`, the view width, `holdPanelOffset` and at most 6 columns.
     */
    fun createHoldPanel(left: Float, top: Float, emoji: Int): HoldPanelData<Int> {
        val hover = PointF(left, top)
        val variations = emojiVariations[variationsMap[emoji]].toSet()
        return HoldPanelData(hover,
            variations,
            emojiItemSize,
            emojiItemSize,
            width,
            holdPanelOffset,
            maxColumns = 6)
    }

    /**
     * If a panel cell is selected, it is stored as the preferred variant of the pressed id (when
     * remembering is on) and reported as a press, with the pressed id as the second item. The
     * panel state is cleared in every case, including when nothing is selected.
     */
    fun onHoldRelease(
        pressStart: PointF,
        pressEnd: PointF,
        delay: Long,
        gestureDuration: Long,
        timeSinceLastEvent: Long
    ) {
        holdPanel?.currentLabel()?.let {
            if (pressedEmojiId != null && rememberVariants) {
                preferredVariants[pressedEmojiId!!] = it
            }

            onEmojiRelease(
                it,
                pressedEmojiId,
                pressStart,
                pressEnd,
                delay,
                gestureDuration,
                timeSinceLastEvent)
        }

        pressedEmojiId = null
        holdPanel = null
        invalidate()
    }

    fun cancelDismiss(point: PointF) {
        dismissAnimator.cancel()
    }

    /**
     * Past the threshold, the listener is told through `onPointerMoved(null)`. Otherwise the view
     * snaps back to full opacity. The vertical scroll then continues for the animator's 400ms,
     * covering duration/1000 × speed/2 pixels. Example: weight 100 and speed 1000 → target 300,
     * which `scrollEmojis` then clamps.
     */
    fun finishSwipe(finalSpeed: Float) {
        val page = currentPage
        val initialWeight = page.weight

        if (translationY > swipeDownThreshold) {
            listener.onPointerMoved(null)
        } else {
            translationY = 0f
            alpha = 1f - 0f / swipeDownThreshold
        }

        // The momentum keeps acting on this page even if `currentPage` changes while it runs.
        dismissPage = page

        with (dismissAnimator)
        {
            setFloatValues(initialWeight, initialWeight + duration / 1000f * (finalSpeed / 2f));
            start();
        }
    }

    /**
     * A downward drag while the page is at its top, or while the view is already lowered, moves
     * and fades the whole view instead of scrolling. Example: threshold 300 and drag 150 → alpha
     * 0.5. Otherwise the page scrolls, clamped the same way as in `scrollEmojis`.
     */
    fun onScroll(scrollDelta: Float, dragDistance: Float) {
        val page = currentPage

        if (swipeEnabled && (page.weight == 0f || translationY > 0f) && dragDistance > 0f) {
            translationY = dragDistance
            alpha = 1f - dragDistance / swipeDownThreshold
        } else {
            page.weight = (page.weight + scrollDelta).coerceAtMost(ceil(page.codes.size.toFloat() / emojisPerRow) * emojiHeight - emojisHeight).coerceAtLeast(0f)
        }

        invalidate()
    }

    // Animates to the given page
    fun showPage(page: CodeKey) {
        currentPage = page
        with (scrollAnimator) {
            setFloatValues(pagePosition, pages.indexOf(page).toFloat())
            start()
        }
    }

    // Settles on the neighbouring page in the direction of the swipe
    fun finishPageSwipe(velocity: Float): Boolean {
        val target = when {
            velocity > 0f && pagePosition < pages.size - 1f -> floor(pagePosition + 1)
            velocity < 0f && pagePosition > 0f -> ceil(pagePosition - 1)
            velocity != 0f -> return true
            else -> round(pagePosition)
        }
        showPage(pages[target.toInt()])
        return true
    }

    // Keeps re-posting itself to repeat the press while held
    fun handleMessage(message: Message): Boolean {
        if (message.what == 1) {
            listener.onPressTimed(message.data.getLong("START_TIMESTAMP", 0), message.data.getLong("END_TIMESTAMP", 0))
            handler.sendEmptyMessageDelayed(1, 150)
        }

        return true
    }

    // Picks for every emoji the chosen variant, or the one closest to the preferred skin tone and gender
    fun applyVariationPreferences(
        variationChars: Map<String, String>,
        rememberVariants: Boolean,
        preferredSkinTone: KeyboardConfiguration.EmojiSkinTone,
        preferredGender: KeyboardConfiguration.EmojiGender
    ) {
        this.rememberVariants = rememberVariants
        val chosenVariants = variationChars.map { (base, variant) -> AppListener.strings.indexOf(base) to AppListener.strings.indexOf(variant) }.toMap()
        val variations = emojiVariations
        for (i in 0 until variations.size()) {
            val base = variations.keyAt(i)
            val options = variations.valueAt(i)
            val chosen = chosenVariants[base]?.takeIf { options.contains(it) }
            preferredVariants[base] = chosen
                ?: emojiVariations[base]?.maxByOrNull { variant ->
                    val emoji = AppListener.strings[variant]
                    val matchesTone = preferredSkinTone.meta?.let { emoji.contains(it) } ?: false
                    val matchesGender = preferredGender.meta.any { emoji.contains(it) }
                    when {
                        matchesTone && matchesGender -> 2
                        !matchesTone && !matchesGender -> 0
                        else -> 1
                    }
                }
                ?: base
        }
    }

    /**
     * Every size-derived property is a getter, so only the paints need updating. `postInvalidate`
     * allows this to be called from any thread.
     */
    fun updateTextSizes() {
        emojiPaint.textSize = emojiFontSize
        activeNavigationPaint.textSize = KeyboardHelper.getMaxFontSize()
        inactiveNavigationPaint.textSize = KeyboardHelper.getMaxFontSize()
        variationPaint.textSize = emojiVariationFontSize

        postInvalidate()
    }

    /**
     * Gives the gesture handler the new grid and icon-row bounds. `emojiGestureHandler` must
     * therefore be set before the first layout.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        emojiGestureHandler.emojiArea = getEmojiArea()
        emojiGestureHandler.navigationArea = getNavigationArea()
        invalidate()
    }

    /**
     * The icon row shares the appear offset with the grid. The current page and any highlighted
     * item use the active paint.
     */
    override fun onDraw(canvas: Canvas) {
        // Draw navigation items
        val baseline = appearOffset
        navigationItems.forEachIndexed { index, item ->
            canvas.drawText(
                    item.icon.text,
                    navigationItemWidth * index + navigationItemWidth / 2f,
                    getNavigationArea().top + navigationItemHeight + navigationPadding / 2 + baseline,
                    if (item == currentPage || item == highlightedItem) activeNavigationPaint else inactiveNavigationPaint)
        }

        val currentPageIndex = floor(pagePosition).toInt()
        val nextPageIndex = ceil(pagePosition).toInt()

        val page = currentPage
        val pageIndex = pages.indexOf(page)
        
        // When `pagePosition` is a whole number equal to the current page's index, only that page
        // is drawn. Otherwise the two pages on either side are drawn, shifted. Example: position
        // 1.25 and width 1080 → page 1 at -270 and page 2 at +810.
        if (currentPageIndex == nextPageIndex && pageIndex == currentPageIndex) {
            drawPage(canvas, page, 0F)
        } else  {
            drawPage(canvas, pages[currentPageIndex], -width.toFloat() * (pagePosition - currentPageIndex))
            drawPage(canvas, pages[nextPageIndex], -width.toFloat() * (pagePosition - nextPageIndex))
        }

        drawHoldPanel(canvas)
    }
    
    // Draw an emoji page to canvas
    fun drawPage(canvas: Canvas, page: CodeKey, offset: Float) {
        val bounds = (emojiHeight / 2f)
        val spanTopOffset = emojiWidth * 0.7f
        val pageTop = appearOffset - page.weight
        val maxHeight = emojisHeight + appearOffset
        canvas.save()
        canvas.clipRect(offset.coerceAtLeast(0f), 0f, (width + offset).coerceAtMost(width.toFloat()), maxHeight)

        page.codes.forEachIndexed { index, character ->
            val top = emojiHeight * (index / emojisPerRow) + pageTop
            val left = emojiWidth * (index % emojisPerRow) + offset
            if(top > maxHeight || top + emojiHeight < 0 || left > width || left + emojiWidth < 0) {
                return@forEachIndexed
            }
            val emoji = (if (page is RecentEmojiGroup) null else preferredVariants[character]) ?: character
            val emojiSpan = getEmojiSpan(emoji)
            val emojiText = emojiSpan.first
            val span = emojiSpan.second ?: return@forEachIndexed

            span.draw(
                canvas,
                emojiText,
                0,
                emojiText.length,
                left + bounds,
                top.toInt(),
                (top + spanTopOffset).toInt(),
                (top + emojiHeight).toInt(),
                emojiPaint)

            // Cells with variants get a small right triangle in their bottom-right corner, sized
            // at font/6 (a 60px font gives 10px).
            if(emojiVariations.indexOfKey(character) >= 0 || variationsMap.indexOfKey(character) >= 0) {
                val variationMarkerSize = emojiFontSize / 6f
                val variationMarkerX = left + emojiWidth - variationMarkerSize / 2f
                val variationMarkerY = top + emojiHeight - variationMarkerSize / 2f
                with (variationMarkerPath) {
                    reset()
                    moveTo(variationMarkerX, variationMarkerY - variationMarkerSize)
                    lineTo(variationMarkerX, variationMarkerY)
                    lineTo(variationMarkerX - variationMarkerSize, variationMarkerY)
                    close()
                }
                canvas.drawPath(variationMarkerPath, variationMarkerPaint)
            }
        }
            
        canvas.restore()
    }

    private val holdPath = Path()
    /**
     * Draws a stem of width `emojiItemSize` below the panel, from its bottom edge down by
     * `holdPanelOffset` and centred on the hover x, together with the panel in one shadowed path.
     * A bottom corner of the panel is left square when the stem lies within 1px of that side. The
     * selected cell is highlighted before its emoji is drawn.
     */
    fun drawHoldPanel(canvas: Canvas) {
        val data = holdPanel

        if (data == null)
            return

        with (canvas) {
            with (holdRect) {
                with (data.hover) {
                    val defaultOffset = emojiItemSize / 2f
                    left = x - defaultOffset
                    top = data.rect.bottom
                    right = x + defaultOffset
                    bottom = data.rect.bottom + holdPanelOffset
                }
            }

            val r = cornerRadius
            val rl = if (abs(holdRect.left - data.rect.left) < 1f) 0F else r
            val rr = if (abs(holdRect.right - data.rect.right) < 1f) 0F else r
            with (holdPath) {
                reset()
                addRoundRect(holdRect, floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r), Path.Direction.CW)
                addRoundRect(data.rect, floatArrayOf(r, r, r, r, rr, rr, rl, rl), Path.Direction.CW)
                close()
            }

            drawPath(holdPath, shadowPaint)

            data.cells.forEachIndexed { row, items ->
                items.forEachIndexed { col, nullable ->
                    nullable?.let {
                        if (data.current.x == col && data.current.y == row) {
                            drawRoundRect(data.rect.left + col * data.itemWidth,
                                data.rect.top + row * data.itemHeight,
                                data.rect.left + col * data.itemWidth + data.itemWidth,
                                data.rect.top + row * data.itemHeight + data.itemHeight,
                                r, r, highlightPaint)
                        }

                        with (getEmojiSpan(it)) {
                            val emojiText = first

                            second?.draw(
                                canvas,
                               emojiText,
                                0,
                                emojiText.length,
                                data.rect.left + col * data.itemWidth + variationWidth / 2f,
                                (data.rect.top + row * data.itemHeight).toInt(),
                                (data.rect.top + row * data.itemHeight + variationWidth * 0.7f).toInt(),
                                (data.rect.top + row * data.itemHeight + variationWidth).toInt(),
                                variationPaint)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every animator runs for 400ms with a 1.5 decelerate curve. `finishSwipe` depends on this
     * duration to size the momentum distance.
     */
    private fun createAnimator(updateListener: (Float) -> Unit, endCallback: (() -> Unit)? = null): ValueAnimator {
        val animator = ValueAnimator()
        animator.interpolator = DecelerateInterpolator(1.5f)
        animator.duration = 400
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            updateListener(value)
        }

        if (endCallback != null) {
            animator.addListener(AnimatorEndCallback(endCallback))
        }

        return animator
    }

    /**
     * Text is centred horizontally at the given x. Typeface and size are set only when provided.
     */
    private fun createTextPaint(typeface: Typeface? = null, fontSize: Float? = null): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.CENTER
        if (typeface != null) {
            paint.typeface = typeface
        }
        if (fontSize != null) {
            paint.textSize = fontSize
        }
        return paint
    }

    private fun createPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        return paint
    }

    /**
     * Casts a shadow blurred by 8dp and offset 4dp downward in `shadowColor`.
     */
    fun createShadowPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.setShadowLayer(context.dpToPx(8f), 0f, context.dpToPx(4f), shadowColor)
        return paint
    }
}
