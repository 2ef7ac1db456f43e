/*
 * Holds the emoji panel's measured geometry: navigation keys with their area and size, plus the
 * emoji area, column count and emoji size.
 */
package app.keyboard.ui

import android.graphics.RectF

data class EmojiLayout(
        val navigation: List<IconKey>,
        val navigationRect: RectF,
        val navigationSize: Float,
        val emojiRect: RectF,
        val emojiColumns: Int,
        val emojiSize: Int
)
