/*
 * Inflates an icon-and-title layout into itself and switches both between selectedColor and
 * defaultColor, swapping the title text to match the state. Every setter stores its value and then
 * reapplies the whole appearance, so the setters may be called in any order.
 */
package app.overlay5

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class SelectableIconTitleView(context: Context) : LinearLayout(context) {
    /**
     * Shown as the title only while selected. It stays empty until setSelectedTitle is called.
     */
    private var selectedTitle: String = ""
    private var unselectedTitle: String = ""
    /**
     * Starts false. Init applies no appearance, so the icon and title keep their inflated look
     * until a setter first calls updateAppearance.
     */
    private var selected: Boolean = false

    private val icon: ImageView
    private val title: TextView

    init {
        // Passing this as the root attaches the layout to this view, so the returned view is this
        // and the lookups search its children.
        val view = inflate(context, LayoutResourceIds.selectableIconTitle, this)
        icon = view.findViewById(IdResourceIds.icon)
        title = view.findViewById(IdResourceIds.title)
    }

    /**
     * Rewrites selection, tint, text color and text on each call, so the result depends only on
     * the current field values.
     */
    private fun updateAppearance() {
        if (selected) {
            icon.isSelected = true
            // The icon is tinted with the same color used for the title text.
            icon.setColorFilter(selectedColor)
            title.setTextColor(selectedColor)
            title.text = selectedTitle
        } else {
            icon.isSelected = false
            icon.setColorFilter(defaultColor)
            title.setTextColor(defaultColor)
            title.text = unselectedTitle
        }
    }

    fun setIconResource(iconResId: Int) {
        icon.setImageResource(iconResId)
        updateAppearance()
    }

    fun setUnselectedTitle(unselectedTitle: String) {
        this.unselectedTitle = unselectedTitle
        updateAppearance()
    }

    fun setSelectedState(selected: Boolean) {
        this.selected = selected
        updateAppearance()
    }

    fun setSelectedTitle(selectedTitle: String) {
        this.selectedTitle = selectedTitle
        updateAppearance()
    }

    /**
     * Parsed once and shared by every instance.
     */
    companion object {
        private val selectedColor: Int = Color.parseColor("#FBC02C")
        private val defaultColor: Int = Color.parseColor("#FFFFFF")
    }
}
