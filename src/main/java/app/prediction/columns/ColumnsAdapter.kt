/*
 * Lays prediction words out as cells of a ten-column grid and serves them to a RecyclerView.
 * setPredictions gives each word a span of at least three columns and fills rows left to right.
 * When a word does not fit, addSpans widens the words already in that row so they fill it, and a
 * LineBreakItem, shown as an icon, follows the first row. The new list is diffed against items
 * before it replaces them.
 */
package app.prediction.columns

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.themes.KeyboardTheme
import prediction.ui.PressTouchListener
import databinding.ColumnItemBinding

class ColumnsAdapter(
    var theme: KeyboardTheme?,
    val onItemClick: (ColumnItem, PressPosition) -> Unit
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Spans are computed against this width, which matches the ten spans of the GridLayoutManager
     * set up in ColumnsPredictionStrategy.init.
     */
    private val columnCount = 10

    /**
     * Short words still take three columns: "hi" gets span 3 and "hello" span 5.
     */
    private val minSpan = 3
    private val startOffset = 0

    var items: List<ColumnItem> = emptyList()
        private set

    /**
     * Example: "hello", "hi", "world". hello takes columns 0 to 5 and hi 5 to 8. world would end
     * at 13, so addSpans widens hello to 6 and hi to 4, a LineBreakItem follows, curOffset moves
     * to 10 and world ends at 15. The closing addSpans then widens world to 10.
     */
    fun setPredictions(predictions: List<String>) {
        val newItems: MutableList<ColumnItem> = mutableListOf()
        var curOffset = 0
        var expand = false
        predictions.forEach { prediction ->
            var span = prediction.length.coerceAtLeast(minSpan)
            // Before the first overflow the offset is compared with the first row's width; after
            // it, only the position within the current row counts.
            if (!expand) {
                if (curOffset + span > columnCount - startOffset) {
                    addSpans(newItems, curOffset, startOffset)
                    newItems.add(LineBreakItem(startOffset))
                    curOffset -= curOffset % columnCount
                    curOffset += columnCount
                    expand = true
                }
            } else {
                if (curOffset % columnCount + span > columnCount) {
                    addSpans(newItems, curOffset, 0)
                    curOffset -= curOffset % columnCount
                    curOffset += columnCount
                }
            }
            curOffset += span
            newItems.add(LabelItem(prediction, span))
        }
        // once finished - pad all if they don't reach the end
        if (!expand && predictions.isNotEmpty()) {
            addSpans(newItems, curOffset, startOffset)
            newItems.add(LineBreakItem(startOffset))
        } else {
            // This also runs for an empty list, where addSpans adds a single ten-column
            // SpacerItem.
            addSpans(newItems, curOffset, 0)
        }
        synchronized(this) {
            // The diff reads the old items, so items is assigned only after the diff is calculated,
            // and before the updates are dispatched.
            val result = DiffUtil.calculateDiff(ColumnsDiffCallback(this, newItems))
            items = newItems
            result.dispatchUpdatesTo(this)
        }
    }

    // Spreads the columns left free in the current row over the items of that row.
    private fun addSpans(newItems: MutableList<ColumnItem>, curOffset: Int, suffixOffset: Int) {
        // The grid therefore never ends up with zero items.
        if (newItems.isEmpty()) {
            newItems.add(SpacerItem(columnCount - suffixOffset))
            return
        }
        // Example: curOffset 8 leaves offset 2 free columns, with remainder 8 columns already used
        // in this row.
        var offset = columnCount - curOffset % columnCount - suffixOffset
        var remainder = curOffset % columnCount
        var startItem = newItems.size - 1
        // This walks back until the spans passed cover the used part of the row. When the row is
        // empty, remainder is 0 and the range below is empty, so nothing is widened.
        while (remainder > 0 && startItem >= 0) {
            remainder -= newItems[startItem--].span
        }
        val expandable = (startItem + 1 .. newItems.size - 1)
            .map { newItems[it] }
            .toMutableList()
            .apply {
                // ColumnsComparator's order decides which items get the extra columns first when
                // they do not divide evenly.
                sortWith(ColumnsComparator())
            }
        if (expandable.isNotEmpty()) {
            (0..offset - 1).forEachIndexed { index, _ ->
                expandable[index % expandable.size].span++
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.icon.visibility =
            if (item is LineBreakItem) {
                View.VISIBLE
            } else {
                View.GONE
            }
        holder.binding.label.text =
            when (item) {
                is LabelItem -> item.label
                is SpacerItem -> null
                is LineBreakItem -> null
                else -> null
            }
        // A new listener is set on each bind, and its lambda captures the item bound now.
        holder.binding.root.setOnTouchListener(
            PressTouchListener(
                holder::onDown,
                { pos -> holder.onSelect?.invoke(item, pos) }
            )
        )
    }

    /**
     * id holds the ID being looked up, so the exception names the missing view. The holder takes
     * the adapter's theme as it is at this moment.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.column_item, parent, false)
        var id = R.id.icon
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (icon != null) {
            id = R.id.label
            val label = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (label != null) {
                val binding = ColumnItemBinding(view as FrameLayout, icon, label)
                return ItemViewHolder(binding, theme, onItemClick)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }
}
