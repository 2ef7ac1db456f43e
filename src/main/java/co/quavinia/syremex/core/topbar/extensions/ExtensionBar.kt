/*
 * The closed set of extension kinds a top bar page can show. Numbers carries an optional hover
 * style, and HotKeys carries its key list.
 */
package co.quavinia.syremex.core.topbar.extensions

import androidx.annotation.Keep
import co.quavinia.syremex.core.keyboard.HoverStyle
import co.quavinia.syremex.core.topbar.hotkeys.HotKey

@Keep
sealed class ExtensionBar {

    @Keep
    object Predictions : ExtensionBar()

    @Keep
    object Editor : ExtensionBar()

    @Keep
    data class Numbers(val hoverStyle: HoverStyle? = null) : ExtensionBar()

    @Keep
    data class HotKeys(val hotKeys: List<HotKey>) : ExtensionBar()

}
