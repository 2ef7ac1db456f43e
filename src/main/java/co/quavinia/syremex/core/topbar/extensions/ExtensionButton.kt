/*
 * A centered white text button shared by extension bars. It can carry a hot key, an editor item,
 * or neither. A click calls the handler for whichever is set. Text size depends on whether the
 * text is an icon glyph.
 */
package co.quavinia.syremex.core.topbar.extensions

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import co.quavinia.syremex.core.keyboard.Icon
import co.quavinia.syremex.core.topbar.hotkeys.HotKey
import keyboard.topbar.editor.EditorItem
import keyboard.topbar.editor.HotKeyIgnoreHandler
import keyboard.topbar.editor.NoOpItemListener

/**
 * Base button class for all the Extension Buttons
 */
@Keep
class ExtensionButton @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    var hotKey: HotKey? = null
    var editorItem: EditorItem? = null

    var onHotKeyClicked: ((HotKey) -> Unit) = HotKeyIgnoreHandler
    var onEditorItemClicked: ((EditorItem) -> Unit) = NoOpItemListener

    init {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // Icons get 8 and other text 6. The value is scaled by density and then read as sp by
        // setTextSize, so on a density 2 screen an icon ends up at 16 sp.
        val fontSize = if (Icon.isIcon("$text")) 8f else 6f
        setTextSize(dpToPx(fontSize))
    }

    override fun performClick(): Boolean {
        var processed = false

        hotKey?.let { hotKey ->
            onHotKeyClicked(hotKey)
            processed = true
        }
        // If both are set, both handlers run. super.performClick, and with it any OnClickListener,
        // is reached only when neither is set.
        editorItem?.let { editorItem ->
            onEditorItemClicked(editorItem)
        } ?: run {
            if (!processed) {
                return super.performClick()
            }
        }
        return true
    }

    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

}
