/*
 * Holds the event bus together with a replaceable theme-background callback, a visibility flag and
 * an icon.
 */
package app.input

import android.graphics.drawable.Drawable
import co.quavinia.syremex.core.bus.EventBus
import keyboard.background.ThemeBackground

class KeyboardSession(val eventBus: EventBus) {
    var callback: ThemeBackground? = null
    var visible: Boolean = false
    var icon: Drawable? = null
}
