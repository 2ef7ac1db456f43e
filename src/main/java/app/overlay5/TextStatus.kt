/*
 * A list status holding text and a code. The superclass receives a fixed 0, while getCode returns
 * the given code.
 */
package app.overlay5

class TextStatus(
    private val text: String,
    private val code: Int,
) : ListStatus(0) {
    override fun getCode(): Int = code

    fun getText(): String = text
}
