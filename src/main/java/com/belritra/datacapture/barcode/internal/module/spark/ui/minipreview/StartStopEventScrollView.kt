/*
 * A horizontal scroll view that reports each horizontal scroll offset to an optional listener and
 * pauses a scan timer while the user drags it. The first scrollable move pauses the timer once,
 * and lifting or cancelling resumes it. Both steps happen only when the content can scroll in some
 * direction. The timer is reached through the controller's host and its scan controller. A null
 * controller, host or scan controller skips the call. Touches are never consumed, so the usual
 * scrolling still happens.
 */
package com.belritra.datacapture.barcode.internal.module.spark.ui.minipreview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import valrotix.ScrollStateListener
import timer.ScanTimerController

@SuppressLint("ClickableViewAccessibility")
class StartStopEventScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * True from the first scrollable move until the next up or cancel, so pauseTimer runs only
     * once per gesture.
     */
    private var eventActive = false
    private var controller: ScrollStateListener? = null
    private var scrollListener: ((Int) -> Unit)? = null

    init {
        setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
        setOnTouchListener { v, event -> onTouch(v, event) }
    }

    /**
     * Only scrollX is forwarded, because this view scrolls horizontally only.
     */
    private fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        scrollListener?.invoke(scrollX)
    }

    private fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_SCROLL -> {
                // Only report scrolling begin, if we can actually scroll
                if (!eventActive && (canScrollHorizontally(1) || canScrollHorizontally(-1))) {
                    // Temporarily pause scan controller timer
                    ((controller as ValroTixUiController?)?.host?.getScanController() as ScanTimerController?)
                        ?.pauseTimer()
                    eventActive = true
                }
            }

            // Resuming does not check eventActive, so a tap without a move on scrollable content
            // also calls resumeTimer.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only report scrolling stopping, if we can actually scroll
                if (canScrollHorizontally(1) || canScrollHorizontally(-1)) {
                    ((controller as ValroTixUiController?)?.host?.getScanController() as ScanTimerController?)
                        ?.resumeTimer()
                    eventActive = false
                }
            }
        }
        // Returning false leaves the event to HorizontalScrollView, which does the actual
        // scrolling.
        return false
    }

    /**
     * A null controller turns off pausing and resuming of the timer.
     */
    fun setController(controller: ValroTixUiController?) {
        this.controller = controller
    }

    fun setScrollListener(listener: ((Int) -> Unit)?) {
        this.scrollListener = listener
    }
}
