/*
 * Builds a fixed row of five editor buttons in a horizontal LinearLayout and sizes each one from
 * the screen width. Clicks on four of the buttons go to ContextMenuAction. The move button uses
 * this bar as its touch listener, which consumes every event. That button therefore never clicks
 * and instead turns horizontal drags into left or right cursor key events sent through
 * KeyboardHelper.
 */
package co.quavinia.syremex.core.topbar.extensions

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import co.quavinia.syremex.core.keyboard.Icon
import co.quavinia.syremex.core.keyboard.KeyboardHelper
import keyboard.topbar.editor.ContextMenuAction
import keyboard.topbar.editor.EditorItem
import res.ExtensionLayouts

internal class EditorExtensionBar @JvmOverloads constructor(context: Context,
                                                           attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr),
        View.OnTouchListener {

    /**
     * X position, in the move button's coordinates, where the finger went down or where the last
     * cursor step was sent.
     */
    var lastTouchX = 0f

    init {
        val editorItems: MutableList<EditorItem> = mutableListOf()
        editorItems.add(EditorItem("inner_btn", Icon.SELECT_ALL, "select", 15f))
        editorItems.add(EditorItem("inner_btn", Icon.COPY, "copy", 15f))
        editorItems.add(EditorItem("homerow", Icon.CURSOR, "move", 80f / 2))
        editorItems.add(EditorItem("inner_btn", Icon.PASTE, "paste", 75f / 6))
        editorItems.add(EditorItem("inner_btn", Icon.CUT, "cut", 105f / 6))

        editorItems.forEach { editorItem ->
            val inflater = LayoutInflater.from(context)
            val item = inflater.inflate(ExtensionLayouts.EXTENSION_BUTTON, this, false)
            val button = item as ExtensionButton

            button.editorItem = editorItem
            button.typeface = KeyboardHelper.getIconsTypeface()
            button.text = editorItem.icon.text
            button.onEditorItemClicked = ContextMenuAction

            // Move spans two units and the rest one unit each, so the row totals 4 x 1 + 2 = 6
            // units, matching the divisor in buttonLayoutParams.
            buttonLayoutParams(if (editorItem.action == "move") 2 else 1).apply {
                if (editorItem.action == "move") {
                    button.setOnTouchListener(this@EditorExtensionBar)
                }
                button.layoutParams = this
            }

            addView(button)
        }
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setPadding(0, 8, 0, 8)
    }

    /**
     * A unit is a sixth of the screen minus 4 px, which covers the 2 px margins on each side. On a
     * 1080 px screen a unit is 176 px and the move button 352 px, so the row takes 1056 + 5 x 4 =
     * 1076 px.
     */
    fun buttonLayoutParams(units: Int): LayoutParams {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val unitWidth = (screenWidth / 6) - 4 // 6 units with margins
        val width = unitWidth * units

        return LayoutParams(width, LayoutParams.MATCH_PARENT).apply {
            setMargins(2, 0, 2, 0)
        }
    }

    // Dragging across the "move" button sends left/right cursor key events
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view !is ExtensionButton) {
            return true
        }

        val button = view as ExtensionButton

        button.editorItem?.let {
            if (it.action == "move") {

                when (event?.actionMasked) {
                    // The drag is measured from where the finger went down.
                    MotionEvent.ACTION_DOWN -> lastTouchX = event.x
                    MotionEvent.ACTION_UP -> {
                        parent.requestDisallowInterceptTouchEvent(false)
                        button.isPressed = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Stops ancestors from intercepting the gesture while the finger drags.
                        // The button shows as pressed until ACTION_UP.
                        parent.requestDisallowInterceptTouchEvent(true)
                        button.isPressed = true
                        val buttonX = event.x
                        // Say the finger goes down at 0 and move events arrive at 31, 62 and 95
                        // px. Each lies more than 30 px past the previous step point, so three
                        // RIGHT events are sent.
                        if (Math.abs(buttonX - lastTouchX) > 30) {
                            KeyboardHelper.sendDownUpKeyEvents(if (buttonX < lastTouchX) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT)
                            lastTouchX = buttonX
                        }
                    }
                }

            }
        }

        return true
    }

}
