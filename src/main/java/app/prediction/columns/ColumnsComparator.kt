package app.prediction.columns

/**
 * The order in which a row's items grow into its free columns: words first, shorter before
 * longer, then the other cells.
 */
class ColumnsComparator : Comparator<ColumnItem> {
    override fun compare(a: ColumnItem, b: ColumnItem): Int = when {
        a is LabelItem && b !is LabelItem -> -1
        a !is LabelItem && b is LabelItem -> 1
        else -> a.span.compareTo(b.span)
    }
}
