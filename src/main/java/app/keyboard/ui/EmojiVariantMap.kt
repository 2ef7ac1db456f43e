/*
 * Maps each supported base emoji to its variants that are in DefaultApp.supportedEmojis. Entries
 * are kept only when the filtered set still has at least two codes.
 */
package app.keyboard.ui

import panel.AppListener
import panel.DefaultApp

import android.util.SparseArray

class EmojiVariantMap : () -> SparseArray<IntArray> {

    override fun invoke() = SparseArray<IntArray>().apply {
        val emojiVariantMap = AppListener.emojiVariants
        val size = emojiVariantMap.size()
        repeat(size) {
            val codePoint = emojiVariantMap.keyAt(it)
            val codes = emojiVariantMap.valueAt(it)
            if (DefaultApp.supportedEmojis.contains(codePoint)) {
                val filteredCodes = codes.toSet()
                        .intersect(DefaultApp.supportedEmojis)
                // With a single surviving code there is nothing to choose between, so the entry is
                // skipped.
                if (filteredCodes.size > 1)
                    put(codePoint, filteredCodes.toIntArray())
            }
        }
    }
}
