/*
 * A word cell whose span is stored in size, so widening it changes its equality.
 */
package app.prediction.columns

data class LabelItem(
    val label: String,
    var size: Int
): ColumnItem(0) {
    override var span: Int
        get() = size
        set(value) {
            size = value
        }

    override fun toString(): String = "Label(label=$label, size=$size)"
}
