/*
 * Inverts the panel's emojiVariations so that each variant code maps back to its base code point.
 * If a code appears under two bases, the later put wins.
 */
package app.keyboard.ui

import android.util.SparseIntArray
import co.quavinia.syremex.core.emoji.EmojiPanel

class ReverseEmojiIndex(private val panel: EmojiPanel) : () -> SparseIntArray {

    override fun invoke() = SparseIntArray()
            .apply {
                val variations = panel.emojiVariations
                val size = variations.size()
                repeat(size) {
                    val codePoint = variations.keyAt(it)
                    val codes = variations.valueAt(it)
                    codes.forEach { put(it, codePoint) }
                }
            }
}
