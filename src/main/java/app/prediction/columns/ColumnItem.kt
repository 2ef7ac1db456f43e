package app.prediction.columns

/**
 * One cell of the prediction columns: a word, a spacer that fills a row, or the break after the
 * first row. span is how many of the grid's columns it takes.
 */
abstract class ColumnItem(open var span: Int)

/**
 * Fills the free columns of a row.
 */
data class SpacerItem(override var span: Int) : ColumnItem(span)

/**
 * Ends the first row and shows the expand arrow; it counts [offset] columns in the row layout.
 */
data class LineBreakItem(val offset: Int) : ColumnItem(offset)
