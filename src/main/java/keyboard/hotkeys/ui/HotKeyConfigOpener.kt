package keyboard.hotkeys.ui

import co.quavinia.syremex.core.topbar.hotkeys.HotKey
import co.quavinia.syremex.core.topbar.hotkeys.HotKeyExtensionBar

class HotKeyConfigOpener(@JvmField val bar: HotKeyExtensionBar) : (HotKey) -> Unit {

    override fun invoke(it: HotKey) {
        // Does nothing when the bar has no listener; the inner it is that listener, not the hot
        // key.
        bar.listener?.let { it.serviceControllerProvider.get().provider.onHotKeysConfigurationClicked() }
    }
}
