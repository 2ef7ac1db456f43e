package app.prediction.columns

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Gives each cell of the prediction grid the columns its item spans.
 */
class ColumnsScrollListener(private val strategy: ColumnsPredictionStrategy) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        strategy.adapter.items.getOrNull(position)?.span?.coerceIn(1, 10) ?: 1
}
