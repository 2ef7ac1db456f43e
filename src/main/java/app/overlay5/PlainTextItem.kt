/*
 * Text item holding only its text, built on TextItemBase with 0.
 */
package app.overlay5

class PlainTextItem(
    val text: String
) : TextItemBase(0)
