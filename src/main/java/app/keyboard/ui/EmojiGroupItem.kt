/*
 * Builds a CodeKey from one emoji group, passing group.android when androidOnly is true and
 * group.emojis otherwise, together with the icon.
 */
package app.keyboard.ui

import co.quavinia.syremex.core.keyboard.Icon
import com.syremex.keyboard.sdk.emoji.EmojiGroup

internal data class EmojiGroupItem(val group: EmojiGroup, val emojiIcon: Icon, val androidOnly: Boolean) : CodeKey(
    if (androidOnly) group.android else group.emojis,
    emojiIcon
) {
    override fun toString(): String = "Group(group=$group, emojiIcon=$emojiIcon, androidOnly=$androidOnly)"
}
