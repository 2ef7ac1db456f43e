/*
 * Holds four mutable sides that sameAs compares, all four at once, against either the platform
 * Insets or the AndroidX Insets. update copies the sides in and reset zeroes them, so one instance
 * is changed in place rather than replaced.
 */
package co.quavinia.syremex.core.keyboard

import androidx.core.graphics.Insets as SystemInsets
import android.graphics.Insets
import androidx.annotation.Keep

@Keep
data class KeyboardInsets(
        var left: Int = 0,
        var top: Int = 0,
        var right: Int = 0,
        var bottom: Int = 0
) {

    /**
     * Read from the current sides, so it follows update and reset.
     */
    internal val horizontalInset get() = left + right

    /**
     * Any single differing side makes the result false.
     */
    internal fun sameAs(insets: Insets) = bottom == insets.bottom &&
            top == insets.top &&
            left == insets.left &&
            right == insets.right

    internal fun sameAs(insets: SystemInsets) = bottom == insets.bottom &&
            top == insets.top &&
            left == insets.left &&
            right == insets.right

    internal fun update(insets: Insets) {
        left = insets.left
        top = insets.top
        right = insets.right
        bottom = insets.bottom
    }

    internal fun update(insets: SystemInsets) {
        left = insets.left
        top = insets.top
        right = insets.right
        bottom = insets.bottom
    }

    /**
     * Zero matches the constructor defaults, so horizontalInset becomes 0.
     */
    internal fun reset() {
        left = 0
        top = 0
        right = 0
        bottom = 0
    }
}
