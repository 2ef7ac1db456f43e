/*
 * Holds one grid cell's views, colors them from the theme once at creation, and keeps the callback
 * the adapter's touch listener calls on selection.
 */
package app.prediction.columns

import android.content.res.ColorStateList
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.themes.KeyboardTheme
import databinding.ColumnItemBinding

class ItemViewHolder(
    val binding: ColumnItemBinding,
    theme: KeyboardTheme?,
    val onSelect: ((ColumnItem, PressPosition) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    init {
        applyTheme(theme)
    }

    /**
     * The cell is marked pressed on ACTION_DOWN, and the method returns false in every case.
     * Nothing here clears the pressed state.
     */
    fun onDown(motionEvent: MotionEvent): Boolean {
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                binding.root.isPressed = true
            }
        }
        return false
    }

    fun applyTheme(theme: KeyboardTheme?) {
        // A null theme leaves the layout's own colors.
        theme?.let { theme ->
            binding.label.setTextColor(theme.keyLetters)
            binding.icon.setColorFilter(theme.keyLetters)
            // The tint is given for the pressed state, using the first non-null of
            // buttonBackground, keyBackground and background.
            binding.root.backgroundTintList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed)
                ), intArrayOf(
                    theme.buttonBackground
                        ?: theme.keyBackground
                        ?: theme.background
                )
            )
        }
    }
}
