/*
 * Holds one editor item's color key, icon, action name and size.
 */
package keyboard.topbar.editor

import co.quavinia.syremex.core.keyboard.Icon

data class EditorItem(
    val colorKey: String,
    val icon: Icon,
    val action: String,
    val size: Float,
)
