/*
 * Content item that holds a text and its own priority, passing 0 to the ContentItem constructor.
 */
package app.overlay5

class TextItem(private val text: String, private val priority: Int) : ContentItem(0) {
    override fun priority(): Int = priority
    fun getText(): String = text
}
