/*
 * Turns touches on the emoji panel into taps, page swipes, vertical scrolls, navigation presses
 * and long-press holds, and reports each one to the EmojiPanel. onTouch records where each pointer
 * started, keyed by pointer id, and hands the first pointer's events to a GestureDetector. Its
 * onScroll, onFling and onLongPress callbacks then move that pointer into the horizontal, vertical
 * or held map. On an up, the pointer ends a hold, settles a swipe or sends a press through
 * dispatchPress, and it is then removed from every map.
 */
package app.keyboard.ui

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.os.Message
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.context.dpToPx
import co.quavinia.syremex.core.emoji.EmojiPanel
import kotlin.math.abs

/**
 * Both areas are vars that are read at each event, so replacing them takes effect on the next
 * touch.
 */
class EmojiTouchListener(context: Context, var emojiArea: RectF, var navigationArea: RectF, private val listener: EmojiPanel) : GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {

    // Horizontal fling speed above which the pager moves on to another page
    private val flingThreshold = context.dpToPx(450.0f)

    // Where each pointer went down, by pointer id
    private val startPoints = LinkedHashMap<Int, PointF>()

    // Pointers that scroll the pages sideways
    private val horizontalScrolls = LinkedHashMap<Int, PointF>()

    // Pointers that scroll a page up and down
    private val verticalScrolls = LinkedHashMap<Int, PointF>()

    // Pointers that hold an emoji down
    private val heldPoints = LinkedHashMap<Int, PointF>()

    /**
     * The detector reports back to this object, so its callbacks only see the events that onTouch
     * passes on.
     */
    private val gestureDetector = GestureDetector(context, this)

    /**
     * This becomes false when a second pointer joins or a hold is broken, and later moves and ups
     * then bypass the detector.
     */
    private var useGestureDetector = true

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val pointerId = event.getPointerId(event.actionIndex)
        // Coordinates are read at the action index of the pointer this event is about.
        var currentPoint = PointF(event.getX(event.actionIndex), event.getY(event.actionIndex))
        val downTime = event.downTime
        // Shifts event times by the gap between currentTimeMillis and elapsedRealtime. For
        // example, values of 1,000,000 and 5,000 with a downTime of 4,800 give 999,800.
        val startTime = System.currentTimeMillis() - SystemClock.elapsedRealtime() + downTime
        val endTime = System.currentTimeMillis() - SystemClock.elapsedRealtime() + event.eventTime
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // Another finger coming down while an emoji is held ends the hold at that finger's
                // point and drops all tracking.
                if (!heldPoints.isEmpty()) {
                    useGestureDetector = false
                    startPoints.clear()
                    heldPoints.clear()
                    listener.onHoldRelease(currentPoint, currentPoint, startTime, endTime, event.eventTime - event.downTime)
                }
                else {
                    useGestureDetector = startPoints.isEmpty()
                    if (useGestureDetector)
                        gestureDetector.onTouchEvent(event)
                    else {
                        // A further pointer comes down: the pending presses are sent first
                        if (verticalScrolls.isEmpty()) {
                            // Earlier pointers become zero-duration presses at their start points
                            // and are then forgotten, so their later ups send nothing.
                            startPoints.values.forEach { dispatchPress(startTime, endTime, 0L, it, it) }
                            startPoints.clear()
                        }
                    }
                    startPoints[pointerId] = currentPoint
                    if (navigationArea.contains(currentPoint.x, currentPoint.y)) {
                        // Slots have equal width and start at x = 0, so a width of 50 and an x of
                        // 130 give index 2. An index past the end of the list gives null.
                        val navIndex = Math.floor((currentPoint.x / listener.navigationItemWidth).toDouble()).toInt()
                        val navItem = listener.navigationItems.getOrNull(navIndex)
                        if (navItem is LettersKey)
                            listener.listener.onPointerMoved(currentPoint)
                        else {
                            if (navItem is BackspaceKey) {
                                listener.listener.onPressTimed(startTime, endTime)
                                // Posts message 1 with the press times after 400 ms. Moving off
                                // the bar or releasing on it removes the message again.
                                listener.handler.sendMessageDelayed(Message().also {
                                    it.what = 1
                                    it.data.putLong("START_TIMESTAMP", startTime)
                                    it.data.putLong("END_TIMESTAMP", endTime)
                                }, 400L)
                            } else if (navItem is CodeKey) {
                                navItem.weight = 0.0f
                                listener.recentsPage.flushRecentEmojis()
                                listener.showPage(navItem)
                            }
                        }
                        // Category keys are never highlighted. Any other slot is, including an
                        // empty slot, which is highlighted as null.
                        if (navItem !is CodeKey)
                            listener.highlightedItem = navItem
                        listener.invalidate()
                    }
                    else
                        listener.cancelDismiss(currentPoint)
                    // Drops a stale vertical entry left under a reused pointer id.
                    verticalScrolls.remove(pointerId)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> {
                if (!heldPoints.isEmpty()) {
                    // An up from any pointer releases the hold, starting from that pointer's
                    // recorded start point when there is one.
                    val point = startPoints[pointerId] ?: currentPoint
                    listener.onHoldRelease(point, currentPoint, startTime, endTime, event.eventTime - event.downTime )
                }
                else {
                    // If the detector's onFling consumes the up, no press is sent.
                    if (!useGestureDetector || !gestureDetector.onTouchEvent(event)) {
                        val point = startPoints[pointerId]
                        if (point != null)
                            // No press is sent while any pointer is still scrolling in either
                            // direction.
                            if (horizontalScrolls.isEmpty() && verticalScrolls.isEmpty())
                                dispatchPress(startTime, endTime, event.eventTime - event.downTime, currentPoint, point)
                    }
                    // A scroll still listed here ended without a fling, so it settles at zero
                    // velocity.
                    if (horizontalScrolls[pointerId] != null)
                        listener.finishPageSwipe(0.0f)
                    if (verticalScrolls[pointerId] != null)
                        listener.finishSwipe(0.0f)
                }
                // Every end of a pointer, including a cancel, clears it from all four maps.
                startPoints.remove(pointerId)
                horizontalScrolls.remove(pointerId)
                verticalScrolls.remove(pointerId)
                heldPoints.remove(pointerId)
            }
            MotionEvent.ACTION_MOVE -> {
                if (heldPoints[pointerId] == null) {
                    val pointerStart = startPoints[pointerId]
                    // Leaving the navigation bar cancels the highlighted item
                    if (pointerStart != null && navigationArea.contains(pointerStart.x, pointerStart.y) && !navigationArea.contains(currentPoint.x, currentPoint.y)) {
                        listener.highlightedItem = null
                        listener.invalidate()
                        listener.handler.removeMessages(1)
                        // Once its start point is removed, the pointer's moves stop reaching the
                        // detector and its up sends no press.
                        startPoints.remove(pointerId)
                    }
                    if (startPoints[pointerId] != null && useGestureDetector)
                        gestureDetector.onTouchEvent(event)
                }
                else {
                    val holdData = listener.holdPanel
                    if (holdData != null) {
                        // Redraws only when the update changes currentLabel().
                        val current = holdData.currentLabel()
                        holdData.updateCurrent(currentPoint)
                        if (holdData.currentLabel() != current)
                            listener.invalidate()
                    }
                }
            }
        }
        // Claiming every event keeps the rest of each gesture coming to this view.
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (e1 == null)
            return false
        val pointerId = e1.getPointerId(e1.actionIndex)
        var handled = false
        // The pointer id is used as an index when it is below pointerCount. Otherwise the primary
        // pointer's coordinates are used.
        val touchedPoint = if (pointerId >= e1.pointerCount) PointF(e1.x, e1.y) else PointF(e1.getX(pointerId), e1.getY(pointerId))
        if (emojiArea.contains(touchedPoint.x, touchedPoint.y)) {
            val scrollPointerId = e1.getPointerId(e1.actionIndex)
            // The first scroll step decides the direction for this pointer
            if (verticalScrolls[scrollPointerId] == null && horizontalScrolls[scrollPointerId] == null)
                // The first step locks the direction by its larger component, so distanceX 12
                // against distanceY -5 counts as horizontal. The other kind of swipe is then
                // settled at zero velocity.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    horizontalScrolls[scrollPointerId] = PointF(distanceX, distanceY)
                    listener.finishSwipe(0.0f)
                } else {
                    verticalScrolls[scrollPointerId] = PointF(distanceX, distanceY)
                    listener.finishPageSwipe(0.0f)
                }
            if (horizontalScrolls[scrollPointerId] != null)
                listener.scrollPages(distanceX)
            else if (verticalScrolls[scrollPointerId] != null)
                // Also passes the total vertical travel since the down event.
                listener.onScroll(distanceY, e2.rawY - e1.rawY)
            handled = true
        }
        return handled
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null)
            return false
        val pointerId = e1.getPointerId(e1.actionIndex)
        return when {
            horizontalScrolls[pointerId] != null -> {
                // A fling slower than the 450 dp threshold settles the pager at zero velocity.
                val isFast = abs(velocityX) > flingThreshold
                // Removing the entry keeps the up handler from settling the swipe a second time.
                // If finishPageSwipe returns false, that up may still send a press.
                horizontalScrolls.remove(pointerId)
                listener.finishPageSwipe(if (isFast) -velocityX else 0.0f)
            }
            verticalScrolls[pointerId] != null -> {
                verticalScrolls.remove(pointerId)
                // Vertical flings pass their velocity through at any speed, negated, and always
                // claim the up.
                listener.finishSwipe(-velocityY)
                true
            }
            else -> false
        }
    }

    /**
     * A hold starts only inside the emoji area and only when startHold accepts the point.
     * heldPoints then routes this pointer's moves and ups to the hold panel.
     */
    override fun onLongPress(event: MotionEvent) {
        val pointerId = event.getPointerId(event.actionIndex)
        val point = if (pointerId >= event.pointerCount) PointF(event.x, event.y) else PointF(event.getX(pointerId), event.getY(pointerId))
        if (!emojiArea.contains(point.x, point.y))
            return
        if (listener.startHold(point)) {
            val holdPointerId = event.getPointerId(event.actionIndex)
            heldPoints[holdPointerId] = point
        }
    }

    /**
     * Looks up the emoji at the release point, and a negative index means there is no emoji there.
     */
    private fun dispatchPress(startTime: Long, endTime: Long, duration: Long, pressEnd: PointF, pressStart: PointF) {
        if (emojiArea.contains(pressEnd.x, pressEnd.y)) {
            val currentPage = listener.currentPage
            val index = listener.getEmojiIndexAt(pressEnd)
            if (index >= 0) {
                var code = currentPage.codes[index]
                // Outside the recents page, a stored preferred variant replaces the base code.
                if (currentPage !is RecentEmojiGroup) {
                    val selected = listener.preferredVariants[code]
                    if (selected != null)
                        code = selected
                }
                listener.onEmojiRelease(code, null, pressStart, pressEnd, startTime, endTime, duration)
            }
        } else if (navigationArea.contains(pressEnd.x, pressEnd.y)) {
            // Releasing on the bar clears the highlight and removes the pending message 1.
            listener.highlightedItem = null
            listener.invalidate()
            listener.handler.removeMessages(1)
        }
    }
}
