/*
 * Size info that reports the width and height given at construction and carries a text, passing 0
 * to its base.
 */
package app.overlay5

class TextSizeInfo(private val width: Int, private val height: Int, val text: String) : BaseSizeInfo(0)
{
    override fun width(): Int = width
    override fun height(): Int = height
}
