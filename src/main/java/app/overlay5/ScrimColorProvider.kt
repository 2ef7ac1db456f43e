/*
 * Parses the same color string into an int on every call.
 */
package app.overlay5

import android.graphics.Color

internal object ScrimColorProvider : () -> Int {
    override fun invoke(): Int {
        return Color.parseColor("#4D000000")
    }
}
