package co.quavinia.syremex.core.keyboard

import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import androidx.annotation.Keep
import app.input.HoldPanelRowsBuilder
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.sqrt

@Keep
data class HoldPanelData<T>(
    val hover: PointF,
    val labels: Set<T?>,
    val itemHeight: Float,
    val itemWidth: Float,
    val width: Int,
    val hoverHeight: Float,
    val holdOffset: Float = itemHeight,
    val current: Point = Point(),
    val maxColumns: Int = 7,
    val isMagic: Boolean = false,
) {
    /**
     * Use the max possible columns the panel can show or the max that fits in the width
     */
    private val maxVisibleColumns: Int =
        min(maxColumns, floor(width / itemWidth).toInt())
    /**
     * For example, 10 labels with 7 visible columns give 2 rows, and cols below becomes 5, so the
     * rows are 5 and 5 instead of 7 and 3.
     */
    private val rows = ceil(labels.size.toFloat() / maxVisibleColumns).toInt()

    /**
     * Number of columns is calculated to spread the items evenly over the rows
     */
    val cols: Int = ceil(labels.size.toFloat() / rows).toInt()
    private val panelWidth = cols * itemWidth
    private val panelHeight = rows * itemHeight

    /**
     * This defines the middle column index, used for centering the items.
     * In case of having an even number we select the left column over the right.
     */
    val middleColumn: Int = floor((cols - 1) / 2f).toInt()

    /**
     * Places the middle column's centre on hover.x. With hover.x 500, itemWidth 60 and 5 columns,
     * middleColumn is 2, start is 350 and end is 650.
     */
    private val start: Int = round(hover.x - itemWidth / 2 - middleColumn * itemWidth).toInt()
    private val end: Int = round(start + panelWidth).toInt()

    private val safeMargin = (itemWidth / 10).toInt()

    /**
     * Whole item widths, rounded up, by which the panel overflows the left edge minus those by
     * which it overflows the right edge. Both edges are inset by safeMargin, and the rect is moved
     * by this many columns.
     */
    val offsetColumn: Int =
        (floor((width - (end - safeMargin).coerceAtLeast(width)) / itemWidth) -
                floor((start + safeMargin).coerceAtMost(0) / itemWidth)).toInt()

    val rect = RectF(
        start + offsetColumn * itemWidth,
        itemHeight / 2 + hover.y - hoverHeight - panelHeight,
        start + offsetColumn * itemWidth + panelWidth,
        itemHeight / 2 + hover.y - hoverHeight - panelHeight + panelHeight,
    )

    val cells: List<List<T?>> by lazy(
        HoldPanelRowsBuilder(this),
    )

    private fun labelAt(x: Int, y: Int): T? = cells.getOrNull(y)?.getOrNull(x)

    fun currentLabel(): T? = labelAt(current.x, current.y)

    fun positionFor(
        label: T,
        comparator: ((T?) -> Boolean)? = null,
    ): PointF? {
        cells.forEachIndexed { rowIndex, row ->
            row.forEachIndexed { cellIndex, item ->
                val isMatch = item != null && if (comparator != null) {
                    comparator(item)
                } else {
                    item == label
                }

                if (isMatch) {
                    // Adds holdOffset to the cell centre, the same offset that updateCurrent and
                    // withinRange subtract.
                    val left = (rect.left + cellIndex * itemWidth) + itemWidth / 2
                    val top =
                        (rect.top + rowIndex * itemHeight) + itemHeight / 2 + holdOffset
                    return PointF(left, top)
                }
            }
        }
        return null
    }

    fun updateCurrent(position: PointF) {
        // Clamping maps touches outside the panel to the nearest edge cell.
        val left = ((position.x - rect.left) / itemWidth).toInt()
            .coerceIn(0, cols - 1)
        val up = ((position.y - rect.top - holdOffset) / itemHeight).toInt()
            .coerceIn(0, rows - 1)

        // Empty cells, such as the gaps in a short last row, leave the current selection
        // unchanged.
        if (labelAt(left, up) != null) {
            current.set(left, up)
        }
    }

    fun withinRange(
        position: PointF,
        maxDistance: Float = itemWidth * 2,
    ): Boolean {
        // Distance from the point to the rect's edge, zero when inside.
        val dx = max(abs(position.x - rect.centerX()) - rect.width() / 2, 0f)
        val dy =
            max(abs(position.y - rect.centerY() - holdOffset) - rect.height() / 2, 0f)
        return sqrt(dx * dx + dy * dy) <= maxDistance
    }
}
