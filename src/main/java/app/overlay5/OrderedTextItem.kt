/*
 * Text item with its own order value, built on TextItemBase with 0.
 */
package app.overlay5

class OrderedTextItem(
    val text: String,
    override val order: Int
) : TextItemBase(0)
