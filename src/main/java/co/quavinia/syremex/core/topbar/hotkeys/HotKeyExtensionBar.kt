/*
 * Builds a centred horizontal row of hotkey buttons. populate makes one button per HotKey, giving
 * each the hotkey and a HotKeyPhraseInserter built on that button; an empty list instead yields a
 * single settings button wired to a HotKeyConfigOpener. populate only adds views and never clears
 * the ones already in the row.
 */
package co.quavinia.syremex.core.topbar.hotkeys

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.quavinia.syremex.core.R
import co.quavinia.syremex.core.keyboard.Icon
import co.quavinia.syremex.core.keyboard.KeyboardHelper
import co.quavinia.syremex.core.topbar.extensions.ExtensionButton
import app.topbar.extensions.ExtensionListener
import keyboard.hotkeys.ui.HotKeyConfigOpener
import keyboard.hotkeys.ui.HotKeyPhraseInserter

class HotKeyExtensionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
   : LinearLayout(context, attrs, defStyleAttr) {

    internal var listener: ExtensionListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setPadding(0,8,0,8)
    }

    fun createButton(text: String): ExtensionButton {
        val button = LayoutInflater.from(context).inflate(R.layout.extension_button, this, false) as ExtensionButton
        button.typeface = KeyboardHelper.getIconsTypeface()
        button.text = text
        // A seventh of the screen width minus the 2 px side margins, so each button with its
        // margins takes exactly a seventh: at 1080 px, 154 - 4 = 150 wide plus 4 of margin.
        val buttonWidth = (context.resources.displayMetrics.widthPixels / 7) - 4
        val params = LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.MATCH_PARENT)
        params.setMargins(2, 0, 2, 0)
        button.layoutParams = params
        return button
    }

    fun populate(hotKeys: ArrayList<HotKey>) {
        if (hotKeys.isEmpty()) {
            val icon = Icon.SETTINGS
            val button = createButton(icon.text)
            // A placeholder hotkey at index 0 whose icon and phrase are both the settings glyph
            // text.
            button.hotKey = HotKey(0, icon.text, icon.text)
            button.onHotKeyClicked = HotKeyConfigOpener(this)
            addView(button)
        } else {
            hotKeys.forEach { hotKey ->
                val button = createButton(hotKey.getIcon(true))
                button.hotKey = hotKey
                button.onHotKeyClicked = HotKeyPhraseInserter(button)
                addView(button)
            }
        }
    }
}
