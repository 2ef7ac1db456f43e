/*
 * Pairs an emoji string with the point at its center.
 */
package app.syremex.engine

import android.graphics.PointF

data class EmojiPosition(val emoji: String, val center: PointF)
