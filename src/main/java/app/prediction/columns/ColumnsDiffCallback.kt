/*
 * Lets DiffUtil compare the adapter's current items with a new list, so it must run before the
 * adapter replaces items.
 */
package app.prediction.columns

import androidx.recyclerview.widget.DiffUtil

class ColumnsDiffCallback(
    val adapter: ColumnsAdapter,
    val newItems: List<ColumnItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = adapter.items.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * This uses the same equality as the content check, so a LabelItem whose span changed counts
     * as a different item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items[oldItemPosition] == newItems[newItemPosition]
    }
}
