/*
 * Receives a hot key and ignores it.
 */
package keyboard.topbar.editor

import co.quavinia.syremex.core.topbar.hotkeys.HotKey

object HotKeyIgnoreHandler : Function1<HotKey, Unit> {
    override fun invoke(it: HotKey) {}
}
