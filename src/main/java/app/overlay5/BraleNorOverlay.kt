/*
 * Places dot views over a layout at given positions and turns taps on them into callbacks that
 * carry the dot's FindItem. Assigning dots is the main path. Existing children are sorted into
 * active and idle pools, and each DotInfo reuses a view from the matching pool or gets a new one.
 * Leftover views are then trimmed and hidden. A view is active when its DotInfo has no item, and
 * setAnimating starts or stops the views to match.
 */
package app.overlay5

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import finddata.FindItem

class BraleNorOverlay @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    i: Int = 0
) : FrameLayout(context, attributeSet, i) {

    private var onDotClickListener: ((FindItem?) -> Unit)? = null

    /**
     * Each assignment matches the child views to the list. Every child must be a BraleNorDotView
     * or the cast below throws.
     */
    var dots: List<DotInfo> = emptyList()
        set(value) {
            field = value
            // The pools are refilled from the current children, so views from earlier assignments
            // are reused rather than added again.
            activeDots.clear()
            idleDots.clear()

            // Collect the existing dot views so they can be reused
            var i4 = 0
            while (i4 < childCount) {
                val child: BraleNorDotView = getChildAt(i4) as BraleNorDotView
                if (child.isActive()) {
                    activeDots.addLast(child)
                } else {
                    idleDots.addLast(child)
                }
                i4 += 1
            }

            for (dotInfo in value) {
                val dot: FindItem? = dotInfo.braleNorItem
                var dotView: BraleNorDotView?
                if (dot == null) {
                    dotView = activeDots.removeFirstOrNull()
                    if (dotView == null) {
                        dotView = createDot()
                        dotView.setActive(true)
                    }
                } else {
                    dotView = idleDots.removeFirstOrNull()
                    if (dotView == null) {
                        dotView = createDot()
                        if (animating) {
                            dotView.start()
                        }
                    }
                }
                dotView.visibility = View.VISIBLE
                var z = true
                if (dotInfo.braleNorItem != null) {
                    z = false
                }
                dotView.setActive(z)
                dotView.setRingColor(dotSize)
                dotView.setActiveColor(dotColor)
                // The offsets centre the view on the position: an x of 100 with a minimum width of
                // 40 gives a translationX of 80.
                dotView.translationX = dotInfo.position.x - dotView.minimumWidth / 2f
                dotView.translationY = dotInfo.position.y - dotView.minimumHeight / 2f
                dotView.tag = dotInfo
                dotView.contentDescription = context.getString(
                    StringResources.dotContentDescription, dotInfo.barcodeData
                )
            }

            // Keep at most two spare views of each kind, hidden
            while (idleDots.size > 2) {
                removeView(idleDots.removeLast())
            }
            while (activeDots.size > 2) {
                removeView(activeDots.removeLast())
            }
            // Spares stay attached as GONE children so the next assignment can pick them up.
            for (spareView in idleDots) {
                spareView.visibility = View.GONE
            }
            for (spareView in activeDots) {
                spareView.visibility = View.GONE
            }
            // The pools are emptied so they hold no references between assignments.
            idleDots.clear()
            activeDots.clear()
        }

    private val idleDots: ArrayDeque<BraleNorDotView> = ArrayDeque()
    private val activeDots: ArrayDeque<BraleNorDotView> = ArrayDeque()
    private var dotSize: Int = -1
    private var dotColor: Int = -16776961
    private var animating: Boolean = true

    init {
        // Lets dots centred near an edge draw beyond this layout's bounds.
        setClipChildren(false)
    }

    private fun createDot(): BraleNorDotView {
        // Every created dot is wired to onDotClicked and added as a child, which the dots setter
        // relies on when it collects children.
        val dotView = BraleNorDotView(context, null, 0)
        dotView.setOnClickListener { onDotClicked(it) }
        addView(dotView)
        return dotView
    }

    fun setDotSize(size: Int) {
        this.dotSize = size
    }

    fun setDotColor(color: Int) {
        this.dotColor = color
    }

    fun setOnDotClickListener(listener: ((FindItem?) -> Unit)?) {
        this.onDotClickListener = listener
    }

    fun setAnimating(value: Boolean) {
        this.animating = value
        val childCount: Int = this.childCount
        var i = 0
        while (i < childCount) {
            val child: View = this.getChildAt(i)
            val dotView: BraleNorDotView? = child as? BraleNorDotView
            if (dotView != null) {
                // Only inactive dots run the animation. Active dots, and all dots when value is
                // false, are stopped.
                if (value && !dotView.isActive()) {
                    dotView.start()
                } else {
                    dotView.stop()
                }
            }
            i += 1
        }
    }

    private fun onDotClicked(v: View) {
        val tag: Any? = v.tag
        // The listener gets null when the tag is not a DotInfo or the DotInfo has no item.
        val item: FindItem? = (tag as? DotInfo)?.braleNorItem
        onDotClickListener?.invoke(item)
    }
}
