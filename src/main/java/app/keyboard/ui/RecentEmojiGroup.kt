/*
 * Code key for recent emojis that starts empty. Changes to recentEmojis reach codes only when
 * flushed while dirty.
 */
package app.keyboard.ui

import co.quavinia.syremex.core.keyboard.Icon

class RecentEmojiGroup(emojiIcon: Icon) : CodeKey(IntArray(0), emojiIcon) {
    var dirty: Boolean = false

    var recentEmojis: MutableList<Int> = mutableListOf()

    fun flushRecentEmojis() {
        if (dirty) {
            dirty = false
            codes = recentEmojis.toIntArray()
        }
    }
}
